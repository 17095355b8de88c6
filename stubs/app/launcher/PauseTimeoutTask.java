// Stands in for play-services-measurement's pause-timeout task (obfuscated, not served): when the activity is still
// paused once the timeout has passed, the app has gone to the background, which the task logs with the pause time.
package app.launcher;

public class PauseTimeoutTask implements Runnable {
    public final PauseTimeout timeout;
    public final long createdAt;
    public final long pausedAt;

    public PauseTimeoutTask(PauseTimeout timeout, long createdAt, long pausedAt) {
        this.timeout = timeout;
        this.createdAt = createdAt;
        this.pausedAt = pausedAt;
    }

    @Override
    public void run() {
        if (timeout.timerTask == this) {
            timeout.timerTask = null;
        }
        EngagementTracker tracker = (EngagementTracker) timeout.owner;
        if (tracker.paused) {
            tracker.logger.getLogger().events.record("Application going to the background, paused at", pausedAt);
        }
    }
}
