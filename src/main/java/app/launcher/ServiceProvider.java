package app.launcher;

/** The service provider that ServiceWrapper wraps; no member of it is called. */
public final class ServiceProvider {
    /**
     * Takes no arguments and holds no state.
     */
    public ServiceProvider() {
    }
}
