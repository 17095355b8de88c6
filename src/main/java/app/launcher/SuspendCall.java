package app.launcher;

public final class SuspendCall<T, R> extends SuspendScope<T, R> implements Continuation2<R> {

    public Object result;
    public SuspendFunction2<? super SuspendScope<?, ?>, Object, ? super Continuation2<Object>, ? extends Object> block;
    public Continuation2<Object> completion;
    public Object receiver;

    public SuspendCall(SuspendFunction2 function, CallArgument value) {
        block = function;
        receiver = value;
        // Starts as its own completion. The suspended marker in result means no value has arrived
        // yet.
        completion = (Continuation2<Object>) this;
        result = SuspendMarkers.COROUTINE_SUSPENDED;
    }

    @Override
    public final CoroutineContextRef getContext() {
        return Coroutines.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Clearing completion marks this call as resumed; result keeps the value passed in.
        this.completion = null;
        this.result = obj;
    }

    @Override
    public final void initialize(CallArgument value, PendingContinuation continuation) {
        // Rebinds receiver and continuation but leaves result untouched.
        this.completion = continuation;
        this.receiver = value;
    }
}
