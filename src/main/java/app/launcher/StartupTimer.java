package app.launcher;

/** The start time of the process and the logger that start-up steps report to. */
public final class StartupTimer {
    /**
     * Wall-clock milliseconds, as System.currentTimeMillis gives them in StartupTracker.
     */
    public final long startTime;
    public final Logger logger;

    public StartupTimer(long startTime, Logger logger) {
        this.startTime = startTime;
        this.logger = logger;
    }
}
