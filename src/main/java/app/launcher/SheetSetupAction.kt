package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SheetSetupAction(private val host: InputMapper) : suspend (CoroutineScope) -> Unit {
    /** The form the Java caller uses: Kotlin's suspend-lambda constructor with its completion. */
    constructor(host: InputMapper, completion: Continuation<Unit>?) : this(host)

    /**
     * The scope argument is not used; the update runs directly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        host.viewModel.openNotificationAccess()
    }
}
