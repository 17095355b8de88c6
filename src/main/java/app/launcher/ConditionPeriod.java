package app.launcher;

/** A stretch of time with one condition icon, temperature and precipitation probability. */
public final class ConditionPeriod {
    public final int icon;
    public final float temperature;
    public final float probability;
    public final boolean wet;
    public final long start;
    public final long end;

    /**
     * Stored as given: wet is not derived from probability, and start is not checked against end.
     */
    public ConditionPeriod(int icon, float temperature, float probability, boolean wet, long start, long end) {
        this.icon = icon;
        this.temperature = temperature;
        this.probability = probability;
        this.wet = wet;
        this.start = start;
        this.end = end;
    }
}
