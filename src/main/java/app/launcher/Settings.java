package app.launcher;

/** The settings that SettingsHost receives from DatabaseBackedFactory; no member of it is called. */
public final class Settings {
    /**
     * Takes no arguments and holds no state.
     */
    public Settings() {
    }
}
