package app.launcher;

/** The formatter that SettingsHost (DatabaseBackedFactory) and ThemeController (ProviderModuleFactory) receive; no member of it is called. */
public final class Formatter {
    /**
     * Holds no state, so any instance serves as well as another.
     */
    public Formatter() {
    }
}
