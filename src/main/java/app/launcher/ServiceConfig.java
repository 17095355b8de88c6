package app.launcher;

/** The service configuration that AppServices receives from LargeServiceBinding; no member of it is called. */
public final class ServiceConfig {
    /**
     * Takes no arguments and holds no state.
     */
    public ServiceConfig() {
    }
}
