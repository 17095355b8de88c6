package app.launcher

/** Picks a style for the controller's current black-theme and text-colour choices. */
class ThemeResolver(val host: Throttle) {
    fun selectStyle(style: Int, blackStyle: Int): Int = if (host.isBlackAsDarkTheme()) blackStyle else style

    fun selectColors(colors: Int, darkText: Int, black: Int, darkTextBlack: Int): Int =
        if (host.isDarkText()) selectStyle(darkText, darkTextBlack) else selectStyle(colors, black)

    fun accent(): WallpaperPalette = host.getWallpaperPalette()
}
