package app.launcher;

public final class SuspendContinuation extends CoroutineFrame {
    public PlansState job;
    public int label;
    public Object result;
    public String name;
    public ValueFlow flow;
    public final PlansState scope;

    public SuspendContinuation(
            PlansState storePlansState,
            CoroutineCallback<? super SuspendContinuation> continuation) {
        super((CoroutineCallback) continuation);
        this.scope = storePlansState;
    }

    /**
     * Stores the resumed value and sets the sign bit of label before re-entering collect, with
     * both middle arguments null.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlansState.collect(this.scope,
                null,
                null,
                this);
    }
}
