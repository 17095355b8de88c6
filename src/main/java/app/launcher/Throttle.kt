package app.launcher

import android.app.WallpaperColors

/** The wallpaper theme controller: the theme follows the wallpaper's colours. */
interface Throttle {
    fun isUseMaterialYou(): Boolean

    fun isBlackAsDarkTheme(): Boolean

    /** Applies the wallpaper's colours again; the theme choices default to the current ones. */
    fun onWallpaperColorsChanged(
        useMaterialYou: Boolean = isUseMaterialYou(),
        useBlackAsDarkTheme: Boolean = isBlackAsDarkTheme(),
        wallpaperColor: WallpaperColors? = null
    )

    fun addListener(listener: Listener)

    interface Listener {
        fun onDarkTextChanged()

        fun onPendingChangeToggled()

        fun onWallpaperUpdated()
    }

    companion object {
        /** Applies the wallpaper's colours with the current theme choices. */
        @JvmStatic
        fun perform(throttle: Throttle) = throttle.onWallpaperColorsChanged()
    }
}
