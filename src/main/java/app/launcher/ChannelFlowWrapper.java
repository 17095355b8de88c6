/*
 * Wraps a source Flow in a kotlinx ChannelFlowOperator whose collection hands every value of the
 * source straight to the downstream collector. create rebuilds the wrapper around the same source
 * flow with a new context, capacity and overflow policy. ChannelFlow's operator fusion relies on
 * this to apply buffer or flowOn settings by swapping in a new wrapper.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowWrapper<T> extends ChannelFlowOperator<T, T> {
   public ChannelFlowWrapper(Flow<? extends T> source, CoroutineContext context, int capacity, BufferOverflow overflow) {
      super(source, context, capacity, overflow);
   }

   public ChannelFlowWrapper(Flow flow, CoroutineContext context) {
      super(flow, context, -3, BufferOverflow.SUSPEND);
   }

   @Override
   public final ChannelFlowWrapper create(CoroutineContext context, int capacity, BufferOverflow overflow) {
      // Only the channel settings change; the upstream flow instance is carried over unchanged.
      return new ChannelFlowWrapper<>(this.flow, context, capacity, overflow);
   }

   /** Collects the source straight into the collector (kotlinx ChannelFlowOperatorImpl's flowCollect). */
   @Override
   public final Object flowCollect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
      return this.flow.collect((FlowCollector) collector, continuation);
   }
}
