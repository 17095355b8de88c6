package app.launcher;

/** Whether its lifecycle is between ON_START and ON_STOP (set by LifecycleFlagObserver). */
public final class ForegroundTracker {
    /**
     * Starts false, so the tracker reads as stopped before the first ON_START.
     */
    public boolean isStarted;
}
