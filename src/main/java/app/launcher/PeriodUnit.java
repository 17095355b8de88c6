package app.launcher;

/** How often a plan is paid; PurchasePlanSheet picks the period words by this order. */
public enum PeriodUnit {
    /**
     * Keep this order, because the plan sheet picks its period words by it.
     */
    MONTHLY,
    YEARLY,
    LIFETIME
}
