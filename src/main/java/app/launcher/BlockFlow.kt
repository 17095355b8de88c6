package app.launcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow whose items come from running [block] against the collector (what FlowBase.collect runs).
 */
class BlockFlow<T>(val block: suspend FlowCollector<T>.() -> Unit) : FlowBase<T>()
