package app.launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class UndispatchedCollector<T>(
    collector: Emitter<T>,
    val context: CoroutineContext,
) : Emitter<T> {
    /**
     * Folded once here, so each emit reuses the count instead of walking the context again.
     */
    val threadContext = context.fold(0, ThreadContextUtils.countOrElement)

    val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    // Runs the downstream emit right here, with this collector's context installed
    // on the thread and seen by the downstream continuation.
    override suspend fun emit(value: T) {
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val previous = ThreadContextUtils.updateThreadContext(context, threadContext)
            try {
                @Suppress("UNCHECKED_CAST")
                (emitRef as (T, Continuation<Unit>) -> Any?).invoke(value, ContextContinuation(uCont, context))
            } finally {
                // Runs in finally, so the thread's earlier context comes back even when emit
                // throws or suspends.
                ThreadContextUtils.restoreThreadContext(context, previous)
            }
        }
    }
}
