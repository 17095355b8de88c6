/*
 * Fills the sheet builder when invoked. It sets the title, then adds the four mode tiles in order,
 * checking only the one equal to currentMode. Last it adds the black-theme tile, checked from the
 * controller's current setting.
 */
package app.launcher

/** The background-colour sheet: one radio tile a mode (0 to 3) and the black-theme checkbox (-1). */
class BackgroundModeProvider(private val currentMode: Int, private val controller: WallpaperThemeController) :
    (MultiSelectFlow<Int>.Builder) -> Unit {
    override fun invoke(builder: MultiSelectFlow<Int>.Builder) {
        builder.title = builder.context.getText(dralalio.launcher.R.string.pref_background_color)
        for (mode in listOf(0, 1, 2, 3)) {
            builder.addTile(2, mode, controller.getBackgroundModeLabel(mode), null, null, null, mode == currentMode, true)
        }
        builder.addTile(3, -1, builder.context.getText(dralalio.launcher.R.string.pref_use_black_as_dark_theme), null, null, null, controller.isBlackAsDarkTheme(), true)
    }
}
