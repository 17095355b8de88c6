package app.launcher;

/**
 * Channel-backed flow that emits source items with their type unchanged.
 */
public final class ChannelFlowWrapper<T> extends ChannelFlow<T, T> {
   public ChannelFlowWrapper(FlowSource<? extends T> source, CoroutineContextRef coroutineContextRef, int capacity, BufferOverflow overflow) {
      super(source, coroutineContextRef, capacity, overflow);
   }

   public ChannelFlowWrapper(Flow flow, SimpleContextRef contextRef) {
      // Uses the base class's -3 capacity value and suspends senders on overflow.
      super(flow, contextRef, -3, BufferOverflow.SUSPEND);
   }

   /**
    * Returns a new wrapper over the same source with the given settings and leaves this instance
    * unchanged.
    */
   @Override
   public final ChannelFlowWrapper create(CoroutineContextRef coroutineContextRef, int capacity, BufferOverflow overflow) {
      return new ChannelFlowWrapper<>(this.groupedItems, coroutineContextRef, capacity, overflow);
   }
}
