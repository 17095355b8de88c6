/*
 * Suspend lambda with three arguments that expands a sheet: it moves the sheet's state to its
 * current target, then marks the sheet expanded. invoke ignores its first two arguments and at
 * once runs a fresh instance with the given continuation.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ViewToggleContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ExpandableSheet sheet;

    public ViewToggleContinuation(ExpandableSheet expandableSheet,
            Continuation<? super ViewToggleContinuation> continuation) {
        super(3, (Continuation) continuation);
        this.sheet = expandableSheet;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in the resumed result before the sheet is touched.
        ResultKt.throwOnFailure(result);
        SheetState state = this.sheet.getState();
        state.moveTo(state.target);
        this.sheet.setExpanded(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object dialog, Object view, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new ViewToggleContinuation(this.sheet, continuation).invokeSuspend(Unit.INSTANCE);
    }
}
