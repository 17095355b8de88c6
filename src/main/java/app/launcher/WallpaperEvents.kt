/*
 * Registers wallpaper colour listeners so that their callbacks are delivered on the main thread
 * through a main-looper Handler.
 */
package app.launcher

import android.app.WallpaperManager
import android.os.Handler
import android.os.Looper

object WallpaperEvents {
    @JvmStatic
    fun addListener(manager: WallpaperManager, listener: WallpaperManager.OnColorsChangedListener) =
        manager.addOnColorsChangedListener(listener, Handler(Looper.getMainLooper()))
}
