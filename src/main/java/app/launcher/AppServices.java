package app.launcher;

import android.content.SharedPreferences;
import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/** The app services, built by DatabaseModuleFactory from the app's coroutine scope, the profile manager, the database, the preferences and the feed repository. */
public final class AppServices {
    private final CoroutineScope scope;
    private final ProfileManager profileManager;
    private final Database database;
    private final SharedPreferences preferences;
    private final FeedRepository feedRepository;

    public AppServices(CoroutineScope scope, ProfileManager profileManager, Database database, SharedPreferences preferences, FeedRepository feedRepository) {
        this.scope = scope;
        this.profileManager = profileManager;
        this.database = database;
        this.preferences = preferences;
        this.feedRepository = feedRepository;
    }

    /** The app services as LargeServiceBinding builds them: the same profile manager, database and preferences; the other objects are not kept. */
    public AppServices(android.content.Context context, CacheRegistry cacheRegistry, PackageNameSource packageNameSource, ServiceConfig serviceConfig,
                       ProfileManager profileManager, ProfileRepository profileRepository, Database database, SharedPreferences preferences,
                       ActiveItemSource activeItemSource, PackageRepository packageRepository, IconCacheStore iconCacheStore, PreferenceHost preferenceHost) {
        // Built this way, scope and feedRepository are null, and nothing in this class reads them.
        this(null, profileManager, database, preferences, null);
    }
}
