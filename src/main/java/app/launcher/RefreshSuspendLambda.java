package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import android.view.View;

/**
 * Three-argument suspend function that ignores the dialog and view and only runs flow.
 */
public final class RefreshSuspendLambda extends ContinuationImpl2 implements Function3<Object, Object, Object, Object> {
    public final Function0<Unit> flow;

    public RefreshSuspendLambda(Function0<Unit> flow, Continuation<? super RefreshSuspendLambda> completion) {
        super(3, (Continuation) completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result carries a failure, so flow never runs after one.
        kotlin.ResultKt.throwOnFailure(result);
        flow.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        SimpleSheetDialog p1Cast = (SimpleSheetDialog) p1;
        View p2Cast = (View) p2;
        Continuation p3Cast = (Continuation) p3;
        // A fresh instance per call keeps the stored completion separate between invocations.
        RefreshSuspendLambda refreshSuspendLambda = new RefreshSuspendLambda(flow, p3Cast);
        return refreshSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }
}
