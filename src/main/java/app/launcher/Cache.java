package app.launcher;

/** The cache that Notifier, RepositoryService and PreferencesService receive; no member of it is called. */
public final class Cache {
    public Cache() {
    }
}
