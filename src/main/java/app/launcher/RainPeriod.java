package app.launcher;

/** A wet or dry stretch of the minutely forecast; amount is its peak precipitation, 0 when dry. */
public final class RainPeriod {
    public final long start;
    public final long end;
    public final float amount;
    /** Wet by the same rule as a minute: above 0.1. */
    public final Boolean wet;

    public RainPeriod(long start, long end, float amount) {
        this.start = start;
        this.end = end;
        this.amount = amount;
        // Strictly above 0.1: exactly 0.1 is dry. Never null here.
        this.wet = amount > 0.1f;
    }
}
