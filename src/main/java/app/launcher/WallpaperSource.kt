package app.launcher

import android.app.WallpaperManager

/** Which wallpapers the colours are read from: the home screen's first, then the lock screen's. */
class WallpaperSource(
    val homeSource: Int = WallpaperManager.FLAG_SYSTEM,
    val lockSource: Int = WallpaperManager.FLAG_LOCK
)
