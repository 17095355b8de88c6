// Stands in for play-services-measurement's frontend (obfuscated, not served) that PauseTimeoutRunnable pauses: it
// keeps whether it is paused and since when, and reaches the measurement service through its host.
package app.launcher;

public class PausableOwner extends TimeoutOwner {
    public final ServiceHost lifecycle;
    public boolean paused;
    public long pausedAt;

    public PausableOwner(ServiceHost lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setPaused(boolean paused, long timestampMillis) {
        this.paused = paused;
        this.pausedAt = timestampMillis;
    }
}
