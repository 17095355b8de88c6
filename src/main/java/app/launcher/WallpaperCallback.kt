package app.launcher

import android.app.WallpaperColors
import android.app.WallpaperManager

/** Passes the system's wallpaper-colour changes to the controller. */
class WallpaperCallback(private val controller: Throttle) : WallpaperManager.OnColorsChangedListener {
    override fun onColorsChanged(colors: WallpaperColors?, which: Int) {
        // colors may be null and is passed on unchanged.
        controller.onWallpaperColorsChanged(wallpaperColor = colors)
    }
}
