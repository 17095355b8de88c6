package app.launcher;

import kotlin.coroutines.Continuation;

/** Kotlin's suspend-lambda base class under the name some files use. */
public abstract class ContinuationImpl2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    /**
     * arity is the lambda's parameter count; completion is the continuation resumed when the
     * lambda finishes.
     */
    public ContinuationImpl2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** Declared again so that Kotlin subclasses see it with an Any? parameter (Kotlin's own takes Result<Any?>). */
    @Override
    public abstract Object invokeSuspend(Object result);
}
