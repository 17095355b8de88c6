// Stands in for play-services-measurement's activity engagement tracker (obfuscated, not served) that
// PauseTimeoutRunnable reports a paused activity to: its host, the handler its timers run on, the pause timeout and
// the session timer.
package app.launcher;

import android.os.Handler;

public class EngagementTracker extends TimeoutOwner {
    public final ServiceHost logger;
    public final Handler handler;
    public final PauseTimeout pauseTimeout = new PauseTimeout(this);
    public final SessionTimer priority;
    public boolean paused;

    public EngagementTracker(ServiceHost logger, Handler handler, SessionTimer priority) {
        this.logger = logger;
        this.handler = handler;
        this.priority = priority;
    }

    /** Cancels a pause timeout still waiting on the handler. */
    public void stopTimers() {
        if (pauseTimeout.timerTask != null) {
            handler.removeCallbacks(pauseTimeout.timerTask);
            pauseTimeout.timerTask = null;
        }
    }

    public void markPaused() {
        paused = true;
    }
}
