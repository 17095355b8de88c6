package app.launcher;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.List;

/** The next calendar event for the clock, and when it happens as text that follows its title. */
public final class EventSummary {
    public final Context context;
    public final ClockFormatter formatter;
    /** The first of the events that starts before the limit; null when none does. */
    public final CalendarEvent event;

    public EventSummary(Context context, ClockFormatter formatter, List<?> events, long startsBefore) {
        this.context = context;
        this.formatter = formatter;
        CalendarEvent first = null;
        // Keeps list order: the first event starting before the limit wins, even if a later one
        // starts earlier. A list item that is not a CalendarEvent throws ClassCastException.
        for (Object item : events) {
            CalendarEvent candidate = (CalendarEvent) item;
            if (candidate.startTime < startsBefore) {
                first = candidate;
                break;
            }
        }
        this.event = first;
    }

    /**
     * Empty for an all-day event or one under way at now; otherwise the start time, with the
     * weekday when it is not today, after a separator.
     */
    public String describeTime(long now) {
        // Needs a found event. endTime is exclusive: at now == endTime the event is over and its
        // start time is shown.
        if (event.allDay || (event.startTime <= now && now < event.endTime)) {
            return "";
        }
        CharSequence time = formatter.formatTime(event.startTime);
        if (DateUtils.isToday(event.startTime)) {
            // Today's event shows the time alone, as in " · 9:00".
            return " · " + time;
        }
        // On another day the abbreviated weekday comes first, as in " · Mon 9:00".
        return " · " + DateUtils.formatDateTime(context, event.startTime, DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_ABBREV_WEEKDAY) + " " + time;
    }
}
