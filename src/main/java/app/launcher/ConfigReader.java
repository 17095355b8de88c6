package app.launcher;

/** The config reader that Notifier receives; no member of it is called. */
public final class ConfigReader {
    /**
     * Holds no state, so every instance behaves alike.
     */
    public ConfigReader() {
    }
}
