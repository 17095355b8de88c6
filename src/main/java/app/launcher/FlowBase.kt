/*
 * Collects the flow by running its BlockFlow block against a SafeCollector built from the caller's
 * collector and current coroutine context; the suppressions allow this library-internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.launcher

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

abstract class FlowBase<T> : Flow<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this as BlockFlow<T>).block.invoke(safeCollector)
        } finally {
            // Being in finally, this release also runs when the block throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
