/*
 * A Runnable that records a pause on its owner at a given timestamp, with phase choosing both the
 * owner type and the steps taken. The constructor takes owner, timestamp and phase in that order.
 */
package app.launcher;

import java.util.concurrent.atomic.AtomicReference;

public final class PauseTimeoutRunnable implements Runnable {
    public final int phase;
    public final long timestampMillis;
    public final TimeoutOwner owner;

    public PauseTimeoutRunnable(TimeoutOwner timeoutOwner,
            long timestampMillis,
            int phase) {
        this.phase = phase;
        this.owner = timeoutOwner;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void run() {
        // Phase 0 pauses a PausableOwner. Every other phase casts owner to EngagementTracker, so any
        // other owner type fails with ClassCastException.
        switch (phase) {
            // Phase 0 sets the paused flag with the timestamp, then dispatches a fresh
            // AtomicReference to the lifecycle's current state.
            case 0:
                ((PausableOwner) owner).setPaused(true, timestampMillis);
                ((PausableOwner) owner).lifecycle.getState()
                        .dispatch(new AtomicReference());
                break;
            default: {
                EngagementTracker activityRecord = (EngagementTracker) owner;
                long pauseTimestamp = timestampMillis;
                activityRecord.stopTimers();
                activityRecord.markPaused();
                activityRecord.logger.getLogger()
                        .events.record("Activity paused, time", pauseTimestamp);
                PauseTimeout pauseTimeout = activityRecord.pauseTimeout;
                ((EngagementTracker) pauseTimeout.owner).logger
                        .events.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The task gets both the scheduling time and the pause time. It is stored in
                // pauseTimeout.timerTask before being posted, so that field holds the pending
                // task, which runs 2000 ms later on the owner's handler.
                PauseTimeoutTask pauseTimeoutTask =
                        new PauseTimeoutTask(pauseTimeout, currentTimeMillis, pauseTimestamp);
                pauseTimeout.timerTask = pauseTimeoutTask;
                ((EngagementTracker) pauseTimeout.owner).handler
                        .postDelayed(pauseTimeoutTask, 2000L);
                // The listener starts only when the logger's config is enabled.
                if (activityRecord.logger.config.isEnabled()) {
                    activityRecord.priority.listener.start();
                }
                break;
            }
        }
    }
}
