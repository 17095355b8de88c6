package app.launcher;

/** The server api that Notifier receives; no member of it is called. */
public final class ServerApi {
    /**
     * Takes no arguments and holds no state.
     */
    public ServerApi() {
    }
}
