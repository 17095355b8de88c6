package app.launcher;

/**
 * Coroutine body run with the activity as receiver; it returns that activity to its home screen.
 */
public final class ActionContinuation extends ContinuationImpl2 implements BinaryFunction {
    public Object activity;

    public ActionContinuation(Continuation2<? super ActionContinuation> completion) {
        super(2, (Continuation2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before doing any work.
        ResultKt.throwOnFailure(result);
        LauncherHelper.openHome((BaseLauncherActivity) activity);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object activity, Continuation2<?> completion) {
        ActionContinuation continuation = new ActionContinuation((Continuation2) completion);
        continuation.activity = activity;
        return (Continuation2<Unit>) (Continuation2) continuation;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Starts a new run at once with Unit as the resumed value.
        return ((ActionContinuation) (Object) create((BaseLauncherActivity) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
