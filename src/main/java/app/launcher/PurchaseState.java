package app.launcher;

/** The membership the store reports for the plan sheet, and the one to fall back to. */
public final class PurchaseState {
    public final Object binding;
    public final Object fallbackBinding;
    /** A plan offered on its own button (ActionViewHolder's tertiary button), or null. */
    public final ItemBinding offer;

    /**
     * Kept as given; offer may be null and the two bindings are not type-checked.
     */
    public PurchaseState(Object binding, Object fallbackBinding, ItemBinding offer) {
        this.binding = binding;
        this.fallbackBinding = fallbackBinding;
        this.offer = offer;
    }
}
