/*
 * Wraps a FlowCollector so each value goes straight to the downstream collector on the calling
 * thread, without dispatching, while the given context's thread-context elements are installed.
 * The suppression lets the code reach kotlinx.coroutines internal helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

internal class UndispatchedCollector<T>(
    collector: FlowCollector<T>,
    val context: CoroutineContext,
) : FlowCollector<T> {
    /**
     * Computed once from the context and reused by every emit.
     */
    val threadContext = threadContextElements(context)

    val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    // Runs the downstream emit right here, with this collector's context installed
    // on the thread and seen by the downstream continuation.
    override suspend fun emit(value: T) {
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val previous = updateThreadContext(context, threadContext)
            try {
                // A suspend lambda can be called as a plain function with an extra continuation;
                // it returns its result or the suspended marker, which is handed back unchanged.
                @Suppress("UNCHECKED_CAST")
                (emitRef as (T, Continuation<Unit>) -> Any?).invoke(value, StackFrameContinuation(uCont, context))
            } finally {
                // Runs whether the downstream emit returns, suspends or throws, so the thread's
                // previous context is always put back.
                restoreThreadContext(context, previous)
            }
        }
    }
}
