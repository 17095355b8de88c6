package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
/**
 * Forwards to a downstream emitter whose element type is a supertype of T.
 */
public final class DelegatingEmitter<T> implements Emitter<T> {

    public final DownstreamEmitter<T> delegate;

    public DelegatingEmitter(DownstreamEmitter<? super T> emitter) {
        this.delegate = (DownstreamEmitter<T>) emitter;
    }

    @Override
    public final Object emit(T obj, Continuation<? super Unit> continuation) {
        final Object emit = delegate.emit(obj, continuation);
        // Passes the suspension marker through. Any other result becomes Unit, so callers never
        // see the delegate's value.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
