package app.launcher;

/** The launcher settings that DatabaseHost receives from DatabaseBinding; no member of it is called. */
public final class LauncherSettings {
    /**
     * No fields and no arguments; an instance carries nothing.
     */
    public LauncherSettings() {
    }
}
