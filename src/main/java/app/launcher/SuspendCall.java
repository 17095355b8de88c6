/*
 * Holds the state of a suspend block run with a receiver, and acts as its own continuation.
 * Completion starts as the object itself. resumeWith clears completion and records the outcome,
 * and initialize rebinds completion and receiver.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

public final class SuspendCall<T, R> extends SuspendScope<T, R> implements Continuation<R> {

    public Object result;
    public Function3<? super SuspendScope<?, ?>, Object, ? super Continuation<Object>, ? extends Object> block;
    public Continuation<Object> completion;
    public Object receiver;

    public SuspendCall(Function3 function, Object value) {
        block = function;
        receiver = value;
        completion = (Continuation<Object>) (Continuation) this;
        // Until resumeWith runs, result holds the coroutine-suspended sentinel, so a caller can
        // tell that no outcome has arrived yet.
        result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.completion = null;
        this.result = result;
    }

    @Override
    public final void initialize(Object value, Continuation<Object> continuation) {
        this.completion = continuation;
        this.receiver = value;
    }
}
