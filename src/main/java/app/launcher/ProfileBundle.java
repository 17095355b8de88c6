package app.launcher;

/** The profile bundle, built by ProfileBundleFactory from the monthly plan's flag, the provider set, the analytics log and the logger. */
public final class ProfileBundle {
    private final MonthlySubscriptionFlag flag;
    private final ProviderSet providerSet;
    private final PreferenceHost preferenceHost;
    private final Logger2 logger;

    /**
     * This order is what ProfileBundleFactory passes. The four types differ, so a swap fails to
     * compile.
     */
    public ProfileBundle(MonthlySubscriptionFlag flag, ProviderSet providerSet, PreferenceHost preferenceHost, Logger2 logger) {
        this.flag = flag;
        this.providerSet = providerSet;
        this.preferenceHost = preferenceHost;
        this.logger = logger;
    }
}
