package app.launcher;

/** Timing of a fade: its duration in milliseconds. */
public final class FadeConfig {
    public final long duration;

    public FadeConfig(long duration) {
        // Milliseconds, as ViewPropertyAnimator's setDuration takes.
        this.duration = duration;
    }
}
