/*
 * Holds one MonthlySubscriptionFlag reference, set once at construction.
 */
package app.launcher;

public final class SubscriptionFlagHolder {
    public final MonthlySubscriptionFlag settings;

    public SubscriptionFlagHolder(MonthlySubscriptionFlag settings) {
        this.settings = settings;
    }
}
