package app.launcher;

/** Holds the timer of the process start; the application starts it before anything else. */
public final class StartupTracker {
    private static final StartupTracker INSTANCE = new StartupTracker();
    /**
     * Read once, when the class is first initialised on its first use.
     */
    public final StartupTimer timer = new StartupTimer(System.currentTimeMillis(), new Logger());

    public static StartupTracker getInstance() {
        return INSTANCE;
    }
}
