package app.launcher;

/** A free trial: the days left of it. */
public final class TrialInfo {
    /**
     * This is boxed, so it may be null, and unboxing it then throws.
     */
    public final Integer remainingDays;

    public TrialInfo(Integer remainingDays) {
        this.remainingDays = remainingDays;
    }
}
