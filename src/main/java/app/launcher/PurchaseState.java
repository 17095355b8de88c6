package app.launcher;

/** The membership the store reports for the plan sheet, and the one to fall back to. */
public final class PurchaseState {
    public final Object binding;
    public final Object fallbackBinding;

    public PurchaseState(Object binding, Object fallbackBinding) {
        this.binding = binding;
        this.fallbackBinding = fallbackBinding;
    }
}
