package app.launcher;

/**
 * Moves the sheet to its target state and marks it expanded, ignoring the three call arguments
 * apart from the continuation.
 */
public final class ViewToggleContinuation extends SuspendLambdaBase implements TriFunction {
    public final ExpandableSheet sheet;

    public ViewToggleContinuation(ExpandableSheet expandableSheet,
            SuspendContinuation<? super ViewToggleContinuation> continuation) {
        super(3, (SuspendContinuation) continuation);
        this.sheet = expandableSheet;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, before the sheet is touched.
        ResultChecks.throwOnFailure(result);
        SheetState state = this.sheet.state;
        state.moveTo(state.target);
        this.sheet.setExpanded(true);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SuspendContinuation continuation = (SuspendContinuation) obj3;
        // Every call builds a fresh instance, so no state carries over between calls.
        return new ViewToggleContinuation(this.sheet, continuation).invokeSuspend(UnitValue.INSTANCE);
    }
}
