package app.launcher

internal class CollectUndispatched(
    val collector: Collector<Any?, Any?>
) {
    /**
     * Throws ClassCastException if the collector is not a CollectorImpl.
     */
    suspend operator fun invoke(item: Emitter) {
        (collector as CollectorImpl<*>).flow.collect(item)
    }
}
