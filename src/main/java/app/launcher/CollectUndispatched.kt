@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.launcher

import kotlinx.coroutines.flow.FlowCollector as Emitter
import kotlinx.coroutines.flow.internal.ChannelFlowOperator as Collector

internal class CollectUndispatched(
    val collector: Collector<Any?, Any?>
) {
    /**
     * Throws ClassCastException if the collector is not a ChannelFlowWrapper.
     */
    suspend operator fun invoke(item: Emitter<Any?>) {
        (collector as ChannelFlowWrapper<Any?>).flowCollect(item)
    }
}
