package app.launcher;

/** The app configuration that ScreenBundle receives; no member of it is called. */
public final class AppConfig {
    /**
     * Holds no state, so any instance serves like any other.
     */
    public AppConfig() {
    }
}
