/*
 * Holds the seven values CalendarAdapter reads when filtering, sorting, labelling and colouring
 * the coming events; it only stores them.
 */
package app.launcher;

import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/** How the calendar sheet's list shows the events: where they come from, their order, their text and colour. */
public final class CalendarOptions {
    public final StateFlow<List<CalendarEvent>> eventProvider;
    public final ClockFormatter dayFormatter;
    public final Function1<CalendarEvent, Integer> colorResolver;
    /**
     * CalendarAdapter keeps only events whose end lies after this clock's millis().
     */
    public final java.time.Clock clock;
    /**
     * Supplies the zone whose offset is subtracted from an all-day event's start; CalendarAdapter
     * calls get on every bind.
     */
    public final Supplier<TimeZone> timeZoneProvider;
    /**
     * When false, all-day events are dropped from the list.
     */
    public final boolean showAllDay;
    /**
     * Applied after filtering.
     */
    public final Comparator<CalendarEvent> sortOrder;

    public CalendarOptions(StateFlow<List<CalendarEvent>> eventProvider, ClockFormatter dayFormatter, Function1<CalendarEvent, Integer> colorResolver,
                           java.time.Clock clock, Supplier<TimeZone> timeZoneProvider, boolean showAllDay,
                           Comparator<CalendarEvent> sortOrder) {
        this.eventProvider = eventProvider;
        this.dayFormatter = dayFormatter;
        this.colorResolver = colorResolver;
        this.clock = clock;
        this.timeZoneProvider = timeZoneProvider;
        this.showAllDay = showAllDay;
        this.sortOrder = sortOrder;
    }
}
