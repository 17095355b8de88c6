package app.launcher;

/** What app prefetching works with, built by SettingsComponentFactory from twenty services of the app. */
public final class PrefetchScope {
    private final PackageNameSource packageNameSource;
    private final CacheRegistry cacheRegistry;
    private final IconRegistry iconRegistry;
    private final PackageListener packageListener;
    private final IoDispatcher ioDispatcher;
    private final android.content.Context context;
    private final PurchaseManager purchaseManager;
    private final UserProfileSource userProfileSource;
    private final ThemeSource themeSource;
    private final BottomSheetController sheets;
    private final ProfileManager profileManager;
    private final FeedRepository feedRepository;
    private final ImageCache imageCache;
    private final kotlinx.coroutines.CoroutineScope scope;
    private final IconSyncer iconSyncer;
    private final android.content.SharedPreferences preferences;
    private final PreferenceStore preferenceStore;
    private final OnboardingFlags onboardingFlags;
    private final ProfileRefresher profileRefresher;
    private final ErrorReporter errorReporter;

    public PrefetchScope(PackageNameSource packageNameSource, CacheRegistry cacheRegistry, IconRegistry iconRegistry, PackageListener packageListener, IoDispatcher ioDispatcher, android.content.Context context, PurchaseManager purchaseManager, UserProfileSource userProfileSource, ThemeSource themeSource, BottomSheetController sheets, ProfileManager profileManager, FeedRepository feedRepository, ImageCache imageCache, kotlinx.coroutines.CoroutineScope scope, IconSyncer iconSyncer, android.content.SharedPreferences preferences, PreferenceStore preferenceStore, OnboardingFlags onboardingFlags, ProfileRefresher profileRefresher, ErrorReporter errorReporter) {
        this.packageNameSource = packageNameSource;
        this.cacheRegistry = cacheRegistry;
        this.iconRegistry = iconRegistry;
        this.packageListener = packageListener;
        this.ioDispatcher = ioDispatcher;
        this.context = context;
        this.purchaseManager = purchaseManager;
        this.userProfileSource = userProfileSource;
        this.themeSource = themeSource;
        this.sheets = sheets;
        this.profileManager = profileManager;
        this.feedRepository = feedRepository;
        this.imageCache = imageCache;
        this.scope = scope;
        this.iconSyncer = iconSyncer;
        this.preferences = preferences;
        this.preferenceStore = preferenceStore;
        this.onboardingFlags = onboardingFlags;
        this.profileRefresher = profileRefresher;
        this.errorReporter = errorReporter;
    }
}
