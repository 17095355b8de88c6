package app.launcher;

/** How a purchase ended, as a deep link reports it. */
public enum PurchaseStatus {
    /**
     * The only constant, so any status read here is UNKNOWN.
     */
    UNKNOWN
}
