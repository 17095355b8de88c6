package app.launcher;

/** The subscription config, built by DependencyWrapperFactory over the monthly-subscription flag. */
public final class SubscriptionConfig {
    private final MonthlySubscriptionFlag monthlySubscriptionFlag;

    /**
     * Keeps the flag as given; the config has no other state.
     */
    public SubscriptionConfig(MonthlySubscriptionFlag monthlySubscriptionFlag) {
        this.monthlySubscriptionFlag = monthlySubscriptionFlag;
    }
}
