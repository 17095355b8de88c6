package app.launcher;

import dralalio.launcher.savesystem.Database;

/** The app index service, built by DualServiceFactory from the database and the profile refresher. */
public final class IndexService {
    private final Database database;
    private final ProfileRefresher profileRefresher;

    /**
     * Both are fixed at construction and cannot be replaced later.
     */
    public IndexService(Database database, ProfileRefresher profileRefresher) {
        this.database = database;
        this.profileRefresher = profileRefresher;
    }
}
