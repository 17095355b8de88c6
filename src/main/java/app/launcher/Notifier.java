/*
 * Stores each of its constructor arguments in a final field of the same type, set once and never
 * read by any method here. The InputMapper is kept under the name tracker.
 */
package app.launcher;

import android.content.SharedPreferences;

import common.AppScope;

/** The notifier, built by MainServicesFactory from twenty-five services; no member of it is called. */
public final class Notifier {
    private final AppScope appScope;
    private final SharedPreferences preferences;
    private final FeedRepository feedRepository;
    private final ConfigStore configStore;
    private final Geometry geometry;
    private final SessionCache sessionCache;
    private final BottomSheetController bottomSheetController;
    private final Formatter formatter;
    private final SyncScheduler syncScheduler;
    private final PreferenceHost preferenceHost;
    private final Cache cache;
    private final DeviceInfo deviceInfo;
    private final InputMapper tracker;
    private final DimensionsListener dimensionsListener;
    private final ProfileState profileState;
    private final CalendarContext calendarContext;
    private final ConfigReader configReader;
    private final FlipConfigProvider flipConfigProvider;
    private final OnboardingSettings onboardingSettings;
    private final ActivityHooks activityHooks;
    private final PurchaseManager purchaseManager;
    private final ServerApi serverApi;
    private final LauncherPromptSource launcherPromptSource;
    private final SearchSuggestionsRepository searchSuggestionsRepository;
    private final PermissionChecker permissionChecker;

    /**
     * Each parameter has its own type, and none is checked for null, so a null argument is stored
     * as it is.
     */
    public Notifier(AppScope appScope, SharedPreferences preferences, FeedRepository feedRepository, ConfigStore configStore, Geometry geometry, SessionCache sessionCache, BottomSheetController bottomSheetController, Formatter formatter, SyncScheduler syncScheduler, PreferenceHost preferenceHost, Cache cache, DeviceInfo deviceInfo, InputMapper tracker, DimensionsListener dimensionsListener, ProfileState profileState, CalendarContext calendarContext, ConfigReader configReader, FlipConfigProvider flipConfigProvider, OnboardingSettings onboardingSettings, ActivityHooks activityHooks, PurchaseManager purchaseManager, ServerApi serverApi, LauncherPromptSource launcherPromptSource, SearchSuggestionsRepository searchSuggestionsRepository, PermissionChecker permissionChecker) {
        this.appScope = appScope;
        this.preferences = preferences;
        this.feedRepository = feedRepository;
        this.configStore = configStore;
        this.geometry = geometry;
        this.sessionCache = sessionCache;
        this.bottomSheetController = bottomSheetController;
        this.formatter = formatter;
        this.syncScheduler = syncScheduler;
        this.preferenceHost = preferenceHost;
        this.cache = cache;
        this.deviceInfo = deviceInfo;
        // The one field whose name differs from its type: it holds the InputMapper.
        this.tracker = tracker;
        this.dimensionsListener = dimensionsListener;
        this.profileState = profileState;
        this.calendarContext = calendarContext;
        this.configReader = configReader;
        this.flipConfigProvider = flipConfigProvider;
        this.onboardingSettings = onboardingSettings;
        this.activityHooks = activityHooks;
        this.purchaseManager = purchaseManager;
        this.serverApi = serverApi;
        this.launcherPromptSource = launcherPromptSource;
        this.searchSuggestionsRepository = searchSuggestionsRepository;
        this.permissionChecker = permissionChecker;
    }
}
