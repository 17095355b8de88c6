package app.launcher;

/** What the hidden-apps screen takes: the app data and the icon loader; ZoneModuleFactory builds one from a screen context and a request queue. */
public final class ProfileController {
    public final FeedRepository appRepository;
    public final android.content.pm.PackageManager iconLoader;
    private final ScreenContext screenContext;
    private final RequestQueue requestQueue;

    public ProfileController(FeedRepository appRepository, android.content.pm.PackageManager iconLoader) {
        // Whichever constructor is used, the other pair stays null. Members that read
        // appRepository or iconLoader need this one.
        this(appRepository, iconLoader, null, null);
    }

    public ProfileController(ScreenContext screenContext, RequestQueue requestQueue) {
        this(null, null, screenContext, requestQueue);
    }

    private ProfileController(FeedRepository appRepository, android.content.pm.PackageManager iconLoader,
            ScreenContext screenContext, RequestQueue requestQueue) {
        this.appRepository = appRepository;
        this.iconLoader = iconLoader;
        this.screenContext = screenContext;
        this.requestQueue = requestQueue;
    }
}
