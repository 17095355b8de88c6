package app.launcher;

import java.util.Calendar;

/** Day numbers of the calendar provider. */
public final class CalendarHelpers {
    /** Julian day number of 1970-01-01. */
    private static final int EPOCH_JULIAN_DAY = 2440588;

    /** The Julian day of the calendar's local date, as the provider's startDay and endDay count days. */
    public static int toDayNumber(Calendar calendar) {
        long millis = calendar.getTimeInMillis();
        long local = millis + calendar.getTimeZone().getOffset(millis);
        // floorDiv keeps times before the epoch on the right day. For example, local 86400000 ms
        // gives 2440589, and −1 ms gives 2440587.
        return (int) Math.floorDiv(local, 86400000L) + EPOCH_JULIAN_DAY;
    }
}
