/*
 * Holds the app-wide services that a ContentLoader needs and builds loaders from them with
 * caller-supplied params. Both factory methods pass the same dependencies in the same order. They
 * differ only in the leading boolean flag and in whether the loader is returned.
 */
package app.launcher;

import kotlinx.coroutines.CoroutineScope;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class ServiceContainer {
    public final CoroutineScope appScope;
    public final SharedPreferences preferences;
    public final Database database;
    public final GameClock clock;
    public final PackageRepository packageRepository;
    public final UserProfileSource profileSource;
    public final ProfileManager profileManager;
    public final ProfileRefresher profileRefresher;
    public final IconCacheStore iconCache;

    /**
     * Every argument is stored as given, with no null checks.
     */
    public ServiceContainer(CoroutineScope appScope, SharedPreferences preferences, Database database, GameClock clock, PackageRepository packageRepository, UserProfileSource profileSource, ProfileManager profileManager, ProfileRefresher profileRefresher, IconCacheStore iconCache) {
        this.appScope = appScope;
        this.preferences = preferences;
        this.database = database;
        this.clock = clock;
        this.packageRepository = packageRepository;
        this.profileSource = profileSource;
        this.profileManager = profileManager;
        this.profileRefresher = profileRefresher;
        this.iconCache = iconCache;
    }

    public final ContentLoader createLoader(ContentLoader.Params params) {
        // Passes false as the first argument and hands the new loader back to the caller.
        return new ContentLoader(false, params, this.appScope, this.preferences, this.database, this.clock, this.packageRepository, this.profileSource, this.profileManager, this.profileRefresher, this.iconCache);
    }

    public final void startLoader(ContentLoader.Params params) {
        // Passes true and discards the reference, so the caller keeps no handle and any effect
        // comes from the ContentLoader constructor alone.
        new ContentLoader(true, params, this.appScope, this.preferences, this.database, this.clock, this.packageRepository, this.profileSource, this.profileManager, this.profileRefresher, this.iconCache);
    }
}
