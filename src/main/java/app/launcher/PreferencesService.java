package app.launcher;

/** The preferences service, built by PreferencesServiceFactory from the activity codec, the app list, the preferences and the cache. */
public final class PreferencesService {
    private final Codec codec;
    private final AppListController appListController;
    private final android.content.SharedPreferences preferences;
    private final Cache cache;

    /**
     * Each dependency is stored as given, with no null check.
     */
    public PreferencesService(Codec codec, AppListController appListController, android.content.SharedPreferences preferences, Cache cache) {
        this.codec = codec;
        this.appListController = appListController;
        this.preferences = preferences;
        this.cache = cache;
    }
}
