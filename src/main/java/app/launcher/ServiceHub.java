package app.launcher;

/** The service hub that ServiceGraph receives; no member of it is called. */
public final class ServiceHub {
    /**
     * Takes no arguments and holds no state.
     */
    public ServiceHub() {
    }
}
