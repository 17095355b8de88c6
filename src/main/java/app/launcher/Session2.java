package app.launcher;

public final class Session2 {
    public static final Companion Companion = new Companion();
    public final long durationMillis;
    public final int flags;
    public final long startTimeMillis;
    public final int timeZoneOffset;
    public final int type;

    /**
     * Constructor arguments come in a different order from the field order used by equals,
     * hashCode and toString: type, timeZoneOffset, flags, startTimeMillis, durationMillis.
     */
    public Session2(int type, int timeZoneOffset, int flags, long startTimeMillis, long durationMillis) {
        this.type = type;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    /**
     * Equal only when all five fields match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Session2)) {
            return false;
        }
        Session2 activityEntity = (Session2) other;
        if (this.type != activityEntity.type || this.startTimeMillis != activityEntity.startTimeMillis || this.durationMillis != activityEntity.durationMillis) {
            return false;
        }
        if (this.timeZoneOffset != activityEntity.timeZoneOffset) {
            return false;
        }
        return this.flags == activityEntity.flags;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier hash over type, start, duration, offset and flags, with each long
        // folded by XORing its high and low halves. For example, type 1 with all else zero gives
        // 31^4 = 923521. Overflow wraps.
        int i = this.type * 31;
        long j = this.startTimeMillis;
        int i2 = (i + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.durationMillis;
        return ((((i2 + ((int) ((j2 >>> 32) ^ j2))) * 31) + this.timeZoneOffset) * 31) + this.flags;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActivityEntity(type=").append(this.type).append(", startTimeMillis=").append(this.startTimeMillis).append(", durationMillis=").append(this.durationMillis).append(", timeZoneOffset=").append(this.timeZoneOffset).append(", flags=").append(this.flags).append(')').toString();
    }

    public static final class Companion {
    }
}
