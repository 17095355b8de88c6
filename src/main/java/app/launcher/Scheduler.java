package app.launcher;

/** The scheduler that LauncherBundle receives; no member of it is called. */
public final class Scheduler {
    public Scheduler() {
    }
}
