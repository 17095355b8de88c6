package app.launcher;

/** Settings sync, built by SettingsNetworkFactory from the monthly-subscription flag and the network client. */
public final class SettingsSync {
    private final MonthlySubscriptionFlag monthlySubscriptionFlag;
    private final NetworkClient2 networkClient;

    /**
     * Stores the flag and the network client as given; nothing else is set up here.
     */
    public SettingsSync(MonthlySubscriptionFlag monthlySubscriptionFlag, NetworkClient2 networkClient) {
        this.monthlySubscriptionFlag = monthlySubscriptionFlag;
        this.networkClient = networkClient;
    }
}
