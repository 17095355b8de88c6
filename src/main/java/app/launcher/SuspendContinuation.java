/*
 * Holds the resume state for the suspending PlansState.collect and re-enters that method when
 * resumed.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class SuspendContinuation extends ContinuationImpl {
    public PlansState job;
    public int label;
    public Object result;
    public String name;
    public Flow flow;
    public final PlansState scope;

    public SuspendContinuation(
            PlansState storePlansState,
            Continuation<? super SuspendContinuation> continuation) {
        super((Continuation) continuation);
        this.scope = storePlansState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the step number in the low bits, so label 2 becomes
        // -2147483646. collect is then re-entered with this continuation and null for its other
        // two arguments.
        this.label |= Integer.MIN_VALUE;
        return PlansState.collect(this.scope,
                null,
                null,
                this);
    }
}
