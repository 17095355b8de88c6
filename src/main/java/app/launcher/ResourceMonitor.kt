/*
 * Forwards night-mode switches and wallpaper updates to registered listeners. The first
 * addListener subscribes this object to the context's configuration callbacks and to the wallpaper
 * throttle. Other wallpaper and memory callbacks are ignored.
 */
package app.launcher

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hears what resources depend on: the night mode of the configuration and the wallpaper (from the
 * wallpaper theme controller).
 */
class ResourceMonitor(private val context: Context, private val wallpaper: Throttle) : ComponentCallbacks, Throttle.Listener {
    interface Listener {
        fun applyDarkModeDependentPacks()

        fun applyWallpaperDependentPacks()
    }

    /**
     * Copy-on-write so notifying can iterate while a listener is added meanwhile.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    /**
     * Only the night bits of uiMode are kept, so other uiMode changes compare equal.
     */
    private var nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    fun addListener(listener: Listener) {
        // Subscribes only once: the list is empty only before the first listener.
        if (listeners.isEmpty()) {
            context.registerComponentCallbacks(this)
            wallpaper.addListener(this)
        }
        listeners.add(listener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val mode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // A change that leaves night mode as it was, such as a rotation, notifies nobody.
        if (mode == nightMode) return
        nightMode = mode
        for (listener in listeners) listener.applyDarkModeDependentPacks()
    }

    override fun onWallpaperUpdated() {
        for (listener in listeners) listener.applyWallpaperDependentPacks()
    }

    override fun onDarkTextChanged() {}

    override fun onPendingChangeToggled() {}

    override fun onLowMemory() {}
}
