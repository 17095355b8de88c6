/*
 * Runs one cache reset in the background. load launches a coroutine on the IO dispatcher in the
 * given scope. Depending on params, it then invalidates the profile manager's sort cache or clears
 * the icon cache.
 */
package app.launcher

import android.content.SharedPreferences
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reloads what [params] names: the cached app properties or all icons. A loader made with
 * [start] set begins at once.
 */
class ContentLoader(
    start: Boolean,
    private val params: Params,
    private val scope: CoroutineScope,
    private val preferences: SharedPreferences,
    private val database: Database,
    private val clock: GameClock,
    private val packages: PackageRepository,
    private val profiles: UserProfileSource,
    private val profileManager: ProfileManager,
    private val refresher: ProfileRefresher,
    private val iconCache: IconCacheStore,
) {
    enum class Params { APP_ALL_PROPERTIES, ALL_ICONS }

    init {
        // This runs inside construction, so with start true the coroutine is launched before the
        // caller even holds the instance.
        if (start) load()
    }

    fun load() {
        // Each call launches a new coroutine, so calling load twice repeats the reset. If the
        // scope is already cancelled, the work does not run.
        scope.launch(Dispatchers.IO) {
            when (params) {
                Params.APP_ALL_PROPERTIES -> profileManager.invalidateSortCache()
                Params.ALL_ICONS -> iconCache.clear()
            }
        }
    }
}
