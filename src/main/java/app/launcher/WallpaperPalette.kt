package app.launcher

import android.app.WallpaperColors
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color

/** The colours taken from the wallpaper, as stored under the WALLPAPER_* preference keys. */
data class WallpaperPalette(
    val primaryColor: Int,
    val titleTextColor: Int,
    val bodyTextColor: Int,
    val backgroundColor: Int,
    val largeSurfaceColor: Int,
    /** The accent tint family (0 indigo … 8 yellow) used where Material You colours are missing. */
    val colorFamily: Int
) {
    /**
     * This only puts values into the editor; the caller must apply or commit.
     */
    fun writeTo(editor: SharedPreferences.Editor) {
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR", primaryColor)
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_TITLE_TEXT_COLOR", titleTextColor)
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_BODY_TEXT_COLOR", bodyTextColor)
        editor.putInt("dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_BACKGROUND", backgroundColor)
        editor.putInt("dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE", largeSurfaceColor)
        editor.putInt("dralalio.launcher.key.WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY", colorFamily)
    }

    /**
     * Every factory here builds through of, so the primary colour is opaque and the text colours
     * follow the flags.
     */
    companion object {
        /** No wallpaper colours known yet: light text on a dark surface. */
        @JvmStatic
        fun fromContext(context: Context): WallpaperPalette =
            of(Color.BLACK, darkText = false, darkBackground = true)

        /** Rebuilds a palette from a stored primary colour; bit 0 of flags is dark text, bit 1 dark background. */
        @JvmStatic
        fun fromPreferences(context: Context, primaryColor: Int, flags: Int): WallpaperPalette? =
            if (primaryColor == 0) null else of(primaryColor, flags and 1 != 0, flags and 2 != 0)

        @JvmStatic
        fun fromColors(colors: WallpaperColors): WallpaperPalette =
            of(colors.primaryColor.toArgb(), isDarkText(colors), isDarkBackground(colors))

        /**
         * This is a mask test on colorHints; other hints that are set do not affect it.
         */
        fun isDarkText(colors: WallpaperColors) = colors.colorHints and WallpaperColors.HINT_SUPPORTS_DARK_TEXT != 0

        fun isDarkBackground(colors: WallpaperColors) = colors.colorHints and WallpaperColors.HINT_SUPPORTS_DARK_THEME != 0

        private fun of(primary: Int, darkText: Boolean, darkBackground: Boolean): WallpaperPalette {
            val title = if (darkText) Color.BLACK else Color.WHITE
            // Alpha 0xDE is about 87% opacity, and 0xB3 about 70%.
            val body = if (darkText) 0xDE000000.toInt() else 0xB3FFFFFF.toInt()
            val background = if (darkBackground) 0xFF202124.toInt() else Color.WHITE
            val surface = if (darkBackground) 0xFF303134.toInt() else 0xFFF1F3F4.toInt()
            // Alpha is forced to full, so 0x80FF0000 is stored as 0xFFFF0000; the family still
            // reads the given colour.
            return WallpaperPalette(primary or 0xFF000000.toInt(), title, body, background, surface, familyOf(primary))
        }

        /** The tint family whose hue is nearest the colour: 0 indigo, 1 orange, 2 red, 3 purple, 5 light blue, 6 teal, 7 light green, 8 yellow. */
        private fun familyOf(color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            // Below 15% saturation the colour counts as grey and gets family 0.
            if (hsv[1] < 0.15f) return 0
            val hue = hsv[0]
            return when {
                // Red spans the wrap at 360, so hue 350 and hue 10 both give 2.
                hue < 15 || hue >= 330 -> 2
                hue < 45 -> 1
                hue < 70 -> 8
                hue < 150 -> 7
                hue < 185 -> 6
                hue < 215 -> 5
                // Hue 200 gives 5 and hue 240 gives 0; family 4 is never returned.
                hue < 260 -> 0
                else -> 3
            }
        }
    }
}
