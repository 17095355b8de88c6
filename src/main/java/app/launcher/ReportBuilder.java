package app.launcher;

/** The report builder, built by DatabaseAccessFactory over the purchase payload. */
public final class ReportBuilder {
    /**
     * The payload is kept exactly as passed; nothing here checks it for null.
     */
    private final PurchasePlanSheet.PurchasePayload payload;

    public ReportBuilder(PurchasePlanSheet.PurchasePayload payload) {
        this.payload = payload;
    }
}
