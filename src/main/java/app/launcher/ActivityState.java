package app.launcher;

/** Activity state entries, cancelled by their timestamp (DeferredTask). */
public interface ActivityState {
    /**
     * Cancels what was recorded under this timestamp.
     */
    void cancel(long timestamp);
}
