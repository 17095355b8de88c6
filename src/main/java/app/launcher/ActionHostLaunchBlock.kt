package app.launcher

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine a click launches: runs [host]'s action. */
class ActionHostLaunchBlock(private val host: ActionHost, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The host's action runs in the coroutine that invokes this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        host.launchAction()
    }
}
