/*
 * Suspend lambda over a SimpleSheetDialog, a View and a Continuation that runs the stored flow
 * callback and completes with Unit.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import android.view.View;

public final class RefreshSuspendLambda extends ContinuationImpl2 implements Function3<Object, Object, Object, Object> {
    public final Function0<Unit> flow;

    public RefreshSuspendLambda(Function0<Unit> flow, Continuation<? super RefreshSuspendLambda> completion) {
        super(3, (Continuation) completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so flow is not run after an error.
        kotlin.ResultKt.throwOnFailure(result);
        flow.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object dialogArg, Object viewArg, Object completionArg) {
        SimpleSheetDialog dialog = (SimpleSheetDialog) dialogArg;
        View view = (View) viewArg;
        Continuation completion = (Continuation) completionArg;
        // Each call builds a fresh instance bound to the caller's completion and runs its body at
        // once, so it returns Unit without suspending.
        return new RefreshSuspendLambda(flow, completion).invokeSuspend(Unit.INSTANCE);
    }
}
