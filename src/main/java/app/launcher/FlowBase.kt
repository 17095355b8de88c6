package app.launcher

import kotlin.coroutines.coroutineContext

abstract class FlowBase<T> : Flow<T> {
    /**
     * The cast requires the subclass to be a BlockFlow. The finally block releases the collector
     * even when the block throws or is cancelled.
     */
    final override suspend fun collect(collector: Emitter<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this as BlockFlow<T>).block.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
