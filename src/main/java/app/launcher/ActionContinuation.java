/*
 * Implements a two-argument suspend body by hand. invoke builds a fresh instance through create,
 * which stores the receiver in the activity field. It then runs invokeSuspend immediately with
 * Unit, which calls restartActivity on the stored activity.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run with the activity as receiver; it recreates that activity (quick action 100).
 */
public final class ActionContinuation extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public Object activity;

    public ActionContinuation(Continuation<? super ActionContinuation> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so restartActivity runs only when the incoming result
        // succeeded.
        ResultKt.throwOnFailure(result);
        ((BaseLauncherActivity) activity).restartActivity();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object activity, Continuation<?> completion) {
        ActionContinuation continuation = new ActionContinuation((Continuation) completion);
        continuation.activity = activity;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ActionContinuation) (Object) create((BaseLauncherActivity) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
