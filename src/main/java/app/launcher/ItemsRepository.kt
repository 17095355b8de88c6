package app.launcher

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/** The launcher's items of every source, loaded together on the executor and kept in the cache. */
class ItemsRepository(
    val component: LauncherComponent,
    private val executor: Executor,
    private val cache: ConcurrentHashMap<String, List<Any>>,
    apps: Source,
    shortcuts: Source,
    widgets: Source,
    contacts: Source,
    folders: Source,
    dock: Source,
    hidden: Source,
    favorites: Source,
    suggestions: Source,
    usage: Source,
    notifications: Source,
    badges: Source,
    icons: Source,
    search: Source,
    calendar: Source,
    weather: Source,
    wallpaper: Source,
) {
    /** One kind of item and how it is read. */
    fun interface Source {
        fun load(): List<Any>
    }

    /**
     * A linked map keeps this order, so the sources load and cache one by one in the listed order.
     */
    private val sources = linkedMapOf(
        "apps" to apps, "shortcuts" to shortcuts, "widgets" to widgets, "contacts" to contacts,
        "folders" to folders, "dock" to dock, "hidden" to hidden, "favorites" to favorites,
        "suggestions" to suggestions, "usage" to usage, "notifications" to notifications,
        "badges" to badges, "icons" to icons, "search" to search, "calendar" to calendar,
        "weather" to weather, "wallpaper" to wallpaper,
    )

    /** Reads every source on the executor into the cache, then runs [onLoaded]. */
    fun loadAll(onLoaded: Runnable) {
        // One executor task loads every source in turn, so a slow source delays all the ones after
        // it.
        executor.execute {
            for ((name, source) in sources) {
                try {
                    cache[name] = source.load()
                } catch (e: RuntimeException) {
                    Logger.report(e)
                }
            }
            // This runs after the last source has been tried, even when some of them failed.
            onLoaded.run()
        }
    }

    /**
     * An unknown or not yet loaded name gives an empty list, never null.
     */
    fun get(name: String): List<Any> = cache[name].orEmpty()
}
