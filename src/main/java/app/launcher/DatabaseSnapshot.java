package app.launcher;

import dralalio.launcher.savesystem.Database;

import java.util.List;

public final class DatabaseSnapshot {
    public final Database database;
    public final int schemaVersion;
    public final Group[] groups;
    public final List<ShortcutUpdateRecord> accounts;
    public final List<Session> sessions;
    public final KeyRecord[] leftKeys;
    public final KeyRecord[] rightKeys;
    public final List<Event> events;

    /**
     * All fields are read once here; later changes to the database do not refresh them.
     */
    public DatabaseSnapshot(Database database) {
        this.database = database;
        Integer version = database.getMetaData().getSchemaVersion();
        // A missing schema version is stored as 0, so callers cannot tell it apart from an
        // explicit 0.
        this.schemaVersion = version != null ? version : 0;
        this.groups = database.getMetaData().getGroups();
        this.accounts = database.getAccountTable().getAccounts();
        this.sessions = database.getSessionTable().getSessions();
        // Key table side 0 fills leftKeys and side 1 fills rightKeys.
        this.leftKeys = database.getKeyTable().getKeys(0);
        this.rightKeys = database.getKeyTable().getKeys(1);
        this.events = database.getEventTable().getEvents();
    }
}
