package app.launcher

import kotlinx.coroutines.CoroutineScope

/** The controller's first look at the wallpaper, run once it is built. */
@Suppress("FunctionName")
fun WallpaperInitializer(controller: Throttle): suspend CoroutineScope.() -> Unit = { controller.refreshWallpaper() }
