/*
 * Holds the suspended state of PrefetchScope.prefetch. When the coroutine resumes, invokeSuspend
 * stores the result, marks the label and re-enters prefetch with this same object so it continues
 * from the saved label.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefetchScope owner;

    public ContinuationWrapper(PrefetchScope prefetchScope, Continuation<? super ContinuationWrapper> continuation) {
        super((Continuation) continuation);
        this.owner = prefetchScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells prefetch it is being resumed with a result rather
        // than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prefetch(null, this);
    }
}
