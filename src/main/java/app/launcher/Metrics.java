package app.launcher;

/** The metrics object that AppStartup receives; no member of it is called. */
public final class Metrics {
    /**
     * No state; the instance is only passed along.
     */
    public Metrics() {
    }
}
