/*
 * A value holding one calendar instance in final fields. Its equality and hash cover every field,
 * so two reads of the same instance compare equal and can serve as set or map keys.
 */
package app.launcher;

import java.util.Objects;
import java.util.TimeZone;

/** One occurrence of a calendar event, as read from the calendar provider's instances. */
public final class CalendarEvent {
    /**
     * Not unique on its own: equals also compares the times and every other field.
     */
    public final long eventId;
    public final String title;
    /**
     * Epoch milliseconds. CalendarAdapter subtracts the zone offset from an all-day start before
     * formatting it.
     */
    public final long startTime;
    public final long endTime;
    /** Julian day numbers, as the provider's startDay and endDay columns give them. */
    public final int startDay;
    public final int endDay;
    public final boolean allDay;
    public final int accessLevel;
    public final TimeZone timeZone;
    /** Empty when the event has no location. */
    public final String location;
    public final int color;

    public CalendarEvent(long eventId, String title, long startTime, long endTime, int startDay, int endDay,
            boolean allDay, int accessLevel, TimeZone timeZone, String location, int color) {
        this.eventId = eventId;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startDay = startDay;
        this.endDay = endDay;
        this.allDay = allDay;
        this.accessLevel = accessLevel;
        this.timeZone = timeZone;
        this.location = location;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof CalendarEvent)) {
            return false;
        }
        CalendarEvent event = (CalendarEvent) other;
        // Primitives compare with ==. Title, zone and location go through Objects.equals, so two
        // null values count as equal.
        return eventId == event.eventId && startTime == event.startTime && endTime == event.endTime
                && startDay == event.startDay && endDay == event.endDay && allDay == event.allDay
                && accessLevel == event.accessLevel && color == event.color && Objects.equals(title, event.title)
                && Objects.equals(timeZone, event.timeZone) && Objects.equals(location, event.location);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal events always share a hash.
        return Objects.hash(eventId, title, startTime, endTime, startDay, endDay, allDay, accessLevel, timeZone,
                location, color);
    }
}
