/*
 * Delegates collection of a held channel flow operator: each invocation casts it to
 * ChannelFlowWrapper and calls flowCollect, while the suppressions permit referencing
 * coroutine-internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.launcher

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal class CollectUndispatched(
    val flow: ChannelFlowOperator<Any?, Any?>
) {
    /**
     * Throws ClassCastException if the flow is not a ChannelFlowWrapper.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        (flow as ChannelFlowWrapper<Any?>).flowCollect(collector)
    }
}
