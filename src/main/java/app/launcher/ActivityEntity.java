/*
 * Immutable value record of one activity session: a type code, start time and duration in
 * milliseconds, a time-zone offset and a flags word. Its equals, hashCode and toString all cover
 * the same five fields, so sessions with equal fields compare equal and hash alike in sets and map
 * keys.
 */
package app.launcher;

public final class ActivityEntity {
    public static final Companion Companion = new Companion();
    public final long durationMillis;
    public final int flags;
    public final long startTimeMillis;
    public final int timeZoneOffset;
    public final int type;

    /**
     * The parameter order (type, offset, flags, start, duration) differs from the field
     * declaration order, so positional callers must follow this signature, not the field list.
     */
    public ActivityEntity(int type, int timeZoneOffset, int flags, long startTimeMillis, long durationMillis) {
        this.type = type;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityEntity)) {
            return false;
        }
        ActivityEntity session = (ActivityEntity) other;
        // Compares exactly the fields that hashCode mixes, which keeps the hashes of equal objects
        // equal.
        if (this.type != session.type || this.startTimeMillis != session.startTimeMillis || this.durationMillis != session.durationMillis) {
            return false;
        }
        if (this.timeZoneOffset != session.timeZoneOffset) {
            return false;
        }
        return this.flags == session.flags;
    }

    @Override
    public final int hashCode() {
        int typeHash = this.type * 31;
        long start = this.startTimeMillis;
        // Each long is folded to an int by XORing its high and low halves. For example, type 2
        // with start, duration, offset and flags all 0 gives 62, then 1922, 59582, then 1847042
        // after adding the offset and multiplying by 31, and 1847042 as the result.
        int startHash = (typeHash + ((int) (start ^ (start >>> 32)))) * 31;
        long duration = this.durationMillis;
        return ((((startHash + ((int) ((duration >>> 32) ^ duration))) * 31) + this.timeZoneOffset) * 31) + this.flags;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActivityEntity(type=").append(this.type).append(", startTimeMillis=").append(this.startTimeMillis).append(", durationMillis=").append(this.durationMillis).append(", timeZoneOffset=").append(this.timeZoneOffset).append(", flags=").append(this.flags).append(')').toString();
    }

    public static final class Companion {
    }
}
