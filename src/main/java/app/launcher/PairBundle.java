package app.launcher;

/** The monthly plan's flag with the preferences, built by PairBundleFactory. */
public final class PairBundle {
    private final MonthlySubscriptionFlag flag;
    private final android.content.SharedPreferences preferences;

    /**
     * Holds the flag and the preferences as given; neither is checked for null.
     */
    public PairBundle(MonthlySubscriptionFlag flag, android.content.SharedPreferences preferences) {
        this.flag = flag;
        this.preferences = preferences;
    }
}
