package app.launcher;

import kotlinx.coroutines.CoroutineScope;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class ServiceContainer {
    public final CoroutineScope appContext;
    public final SharedPreferences preferences;
    public final Database database;
    public final GameClock fileManager;
    public final PackageRepository dataStore;
    public final UserProfileSource cache;
    public final ProfileManager profileManager;
    public final ProfileRefresher sessionStore;
    public final IconCacheStore executor;

    public ServiceContainer(CoroutineScope appContext, SharedPreferences preferences, Database database, GameClock fileManager, PackageRepository dataStore, UserProfileSource cache, ProfileManager profileManager, ProfileRefresher sessionStore, IconCacheStore executor) {
        this.appContext = appContext;
        this.preferences = preferences;
        this.database = database;
        this.fileManager = fileManager;
        this.dataStore = dataStore;
        this.cache = cache;
        this.profileManager = profileManager;
        this.sessionStore = sessionStore;
        this.executor = executor;
    }

    public final ContentLoader createLoader(ContentLoader.Params params) {
        return new ContentLoader(false, params, this.appContext, this.preferences, this.database, this.fileManager, this.dataStore, this.cache, this.profileManager, this.sessionStore, this.executor);
    }

    public final void startLoader(ContentLoader.Params params) {
        new ContentLoader(true, params, this.appContext, this.preferences, this.database, this.fileManager, this.dataStore, this.cache, this.profileManager, this.sessionStore, this.executor);
    }
}
