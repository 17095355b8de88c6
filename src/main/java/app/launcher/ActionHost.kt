package app.launcher

import kotlinx.coroutines.CoroutineScope

/** Something whose action a click starts in its scope ([groupedItems]); see DispatchClickListener case 0. */
abstract class ActionHost(@JvmField val groupedItems: CoroutineScope) {
    /**
     * Runs in groupedItems; cancelling that scope cancels a running action.
     */
    abstract suspend fun launchAction()
}
