package app.launcher;

/** The settings reader that PreferenceScreen.Factory receives; no member of it is called. */
public final class SettingsReader {
    public SettingsReader() {
    }
}
