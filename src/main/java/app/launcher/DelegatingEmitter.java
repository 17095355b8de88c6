/*
 * Wraps another flow collector and forwards each emitted value to it unchanged, on the same
 * continuation.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
public final class DelegatingEmitter<T> implements FlowCollector<T> {

    public final FlowCollector<T> delegate;

    public DelegatingEmitter(FlowCollector<? super T> emitter) {
        this.delegate = (FlowCollector<T>) emitter;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> continuation) {
        final Object result = delegate.emit(value, continuation);
        // The suspension marker is passed back so the caller suspends; any other completed result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
