package app.launcher;

/** The session cache that Notifier receives; no member of it is called. */
public final class SessionCache {
    /**
     * Takes no arguments and holds no state.
     */
    public SessionCache() {
    }
}
