package app.launcher;

/** The progress tracker, built by ProgressModuleFactory over the purchase payload. */
public final class ProgressTracker {
    /**
     * Kept as given; nothing in this class reads it.
     */
    private final PurchasePlanSheet.PurchasePayload payload;

    public ProgressTracker(PurchasePlanSheet.PurchasePayload payload) {
        this.payload = payload;
    }
}
