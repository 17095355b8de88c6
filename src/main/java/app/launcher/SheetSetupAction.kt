package app.launcher

import kotlinx.coroutines.CoroutineScope

private class SheetSetupAction(private val host: Tracker) {
    /**
     * The scope argument is not used; the update runs directly.
     */
    suspend fun invoke(scope: CoroutineScope) {
        host.owner.update(true)
    }
}
