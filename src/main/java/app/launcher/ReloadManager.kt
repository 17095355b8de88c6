package app.launcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reloads an activity: it is started anew, so that it is built again with the stored settings (a forced locale among them). */
class ReloadManager {
    /**
     * Runs on the main thread, where activity calls belong, from whatever dispatcher calls it.
     */
    suspend fun reload(activity: BaseLauncherActivity) = withContext(Dispatchers.Main) {
        activity.restartActivity()
    }
}
