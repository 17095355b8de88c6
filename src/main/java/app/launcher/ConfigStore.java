package app.launcher;

/** The config store that SyncService receives; no member of it is called. */
public final class ConfigStore {
    /**
     * Holds no state, so every instance behaves alike.
     */
    public ConfigStore() {
    }
}
