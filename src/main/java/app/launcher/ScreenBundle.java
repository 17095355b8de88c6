package app.launcher;

/** A screen's key with the configuration it is shown with, built by ScreenBundleFactory; no member of it is called. */
public final class ScreenBundle {
    private final ScreenState key;
    private final RemoteConfig remoteConfig;
    private final AppConfig appConfig;

    /**
     * All three are stored as passed, with no null checks.
     */
    public ScreenBundle(ScreenState key, RemoteConfig remoteConfig, AppConfig appConfig) {
        this.key = key;
        this.remoteConfig = remoteConfig;
        this.appConfig = appConfig;
    }
}
