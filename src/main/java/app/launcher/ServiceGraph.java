/*
 * Gathers seventeen services, including a service bundle, the screen host and a backup manager,
 * into private final fields set once by its constructor. None of them is read again inside this
 * class, so it serves only as a holder.
 */
package app.launcher;

/** The service graph, built by ServiceGraphFactory from seventeen services of the app. */
public final class ServiceGraph {
    /**
     * Holds a ServiceBundle, which in turn keeps eight services of its own.
     */
    private final ServiceBundle serviceBundle;
    private final Geometry geometry;
    private final Codec codec;
    private final PreferenceHost preferenceHost;
    private final ScreenNavigator screenNavigator;
    /**
     * ScreenHost exposes its eight dependencies as public fields, so all of them remain reachable
     * through this one reference.
     */
    private final ScreenHost screenHost;
    private final Settings2 settings;
    private final Analytics analytics;
    private final NotifierService notifierService;
    private final DeviceStore deviceStore;
    private final ServiceHub serviceHub;
    /**
     * The platform backup manager is kept as passed in; no backup is requested here.
     */
    private final android.app.backup.BackupManager backupManager;
    private final ScreenController.Payload screenSetup;
    private final AuthService authService;
    private final SettingsHolder settingsHolder;
    private final ConfigHolder configHolder;
    private final GraphOptions graphOptions;

    /**
     * Arguments are stored as given, without null checks or copies, so the graph shares each
     * instance with its caller.
     */
    public ServiceGraph(ServiceBundle serviceBundle, Geometry geometry, Codec codec, PreferenceHost preferenceHost, ScreenNavigator screenNavigator, ScreenHost screenHost, Settings2 settings, Analytics analytics, NotifierService notifierService, DeviceStore deviceStore, ServiceHub serviceHub, android.app.backup.BackupManager backupManager, ScreenController.Payload screenSetup, AuthService authService, SettingsHolder settingsHolder, ConfigHolder configHolder, GraphOptions graphOptions) {
        this.serviceBundle = serviceBundle;
        this.geometry = geometry;
        this.codec = codec;
        this.preferenceHost = preferenceHost;
        this.screenNavigator = screenNavigator;
        this.screenHost = screenHost;
        this.settings = settings;
        this.analytics = analytics;
        this.notifierService = notifierService;
        this.deviceStore = deviceStore;
        this.serviceHub = serviceHub;
        this.backupManager = backupManager;
        this.screenSetup = screenSetup;
        this.authService = authService;
        this.settingsHolder = settingsHolder;
        this.configHolder = configHolder;
        this.graphOptions = graphOptions;
    }
}
