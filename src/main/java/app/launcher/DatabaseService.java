package app.launcher;

import common.AppScope;
import dralalio.launcher.savesystem.Database;

/** The database service, built by DatabaseServiceFactory from the app scope, the profile manager and the database. */
public final class DatabaseService {
    private final AppScope appScope;
    private final ProfileManager profileManager;
    private final Database database;

    /**
     * Only stores its three dependencies; no method here reads them.
     */
    public DatabaseService(AppScope appScope, ProfileManager profileManager, Database database) {
        this.appScope = appScope;
        this.profileManager = profileManager;
        this.database = database;
    }
}
