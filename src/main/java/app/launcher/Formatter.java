package app.launcher;

/** The formatter that SettingsHost receives from DatabaseBackedFactory; no member of it is called. */
public final class Formatter {
    public Formatter() {
    }
}
