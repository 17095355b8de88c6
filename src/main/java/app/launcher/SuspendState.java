/*
 * Continuation frame for PermissionChecker.requestPermission. On resume it stores the result,
 * marks the label, and calls requestPermission again with itself so the suspended call can
 * continue.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
/**
 * Suspension continuation for {@link PermissionChecker#requestPermission}, executed by {@link PermissionChecker}.
 */
public final class SuspendState extends ContinuationImpl {
    public final PermissionChecker repository;

    public int label;

    public Object result;

    public SuspendState(PermissionChecker repository, Continuation<? super SuspendState> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin coroutine marker for a resumed call, before
        // re-entering.
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestPermission(null, this);
    }
}
