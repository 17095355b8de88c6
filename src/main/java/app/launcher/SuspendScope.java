package app.launcher;

import kotlin.coroutines.Continuation;

/** Kotlin's DeepRecursiveScope (sealed, so not extendable here): a scope that a step of the recursion is bound to. */
public abstract class SuspendScope<T, R> {
    /** Binds the scope to the next value and the continuation that waits for its result. */
    public abstract void initialize(Object value, Continuation<Object> continuation);
}
