package app.launcher;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The calendar sheet's list: while READ_CALENDAR is not granted one row asks for it (in its rationale
 * form when the system asks for one); once granted, the coming events, a tapped one opened in the
 * calendar app (EventClickListener).
 */
public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final CalendarDialogState state;
    private final boolean rationale;
    private final Context context;
    private final CalendarContext source;
    private final StateFlow<List<CalendarEvent>> eventProvider;
    private final ClockFormatter dayFormatter;
    private final Function1<CalendarEvent, Integer> colorResolver;
    private final java.time.Clock clock;
    private final Supplier<TimeZone> timeZoneProvider;
    private final boolean showAllDay;
    private final Comparator<CalendarEvent> sortOrder;
    private final List<CalendarEvent> events = new ArrayList<>();
    /** Set once the sheet is gone; a released adapter no longer reloads. */
    public boolean released;

    public CalendarAdapter(CalendarDialogState state, boolean rationale, Context context, CalendarContext source,
                           StateFlow<List<CalendarEvent>> eventProvider, ClockFormatter dayFormatter, Function1<CalendarEvent, Integer> colorResolver,
                           java.time.Clock clock, Supplier<TimeZone> timeZoneProvider, boolean showAllDay,
                           Comparator<CalendarEvent> sortOrder) {
        this.state = state;
        this.rationale = rationale;
        this.context = context;
        this.source = source;
        this.eventProvider = eventProvider;
        this.dayFormatter = dayFormatter;
        this.colorResolver = colorResolver;
        this.clock = clock;
        this.timeZoneProvider = timeZoneProvider;
        this.showAllDay = showAllDay;
        this.sortOrder = sortOrder;
        // Loaded in the constructor, so the first layout already has the permission state and the
        // events.
        reload();
    }

    /** Reads the permission and the events again. */
    public void reload() {
        if (released) return;
        // Read before the count is taken: getItemCount and onBindViewHolder both depend on it.
        state.permissionGranted = source.permissionSender.hasCalendarPermission();
        events.clear();
        long now = clock.millis();
        for (CalendarEvent event : eventProvider.getValue()) {
            // Events that have ended are dropped, and one ending exactly now counts as ended.
            // All-day events pass only with showAllDay.
            if (event.endTime > now && (showAllDay || !event.allDay)) events.add(event);
        }
        // The list is sorted by the given order, not by the provider's begin order.
        events.sort(sortOrder);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Without the permission the list has exactly one row, the prompt, however many events are
        // held.
        return state.permissionGranted ? events.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 8 dp in pixels, truncated. For example, at density 2.75 it gives 22 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return new EventItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (!state.permissionGranted) {
            view.setText(rationale ? dralalio.launcher.R.string.permission_rationale_calendar : dralalio.launcher.R.string.permission_details_calendar);
            // Tapping the prompt asks for the permission through the calendar source.
            view.setOnClickListener(v -> source.run());
            return;
        }
        CalendarEvent event = events.get(position);
        // All-day events start at midnight UTC; shown in the device's zone they keep their day.
        long start = event.allDay ? event.startTime - timeZoneProvider.get().getOffset(event.startTime) : event.startTime;
        // For example, at UTC−5 (offset −18000000 ms) the start moves 5 hours later, to local
        // midnight of the same day.
        view.setText(event.title + " " + dayFormatter.formatTime(start));
        view.setTextColor(colorResolver.invoke(event));
        view.setOnClickListener(new EventClickListener(0, new EventViewHolder(event), holder, this));
    }

    /** After EventClickListener opened a tapped event: the sheet hears of it (and closes). */
    public static void notifyEventOpened(CalendarAdapter adapter, long eventId) {
        // With no listener set, the tap is not passed on.
        if (adapter.state.listener != null) adapter.state.listener.onItemSelected(eventId);
    }

    /** A tapped row's event. */
    public static final class EventViewHolder {
        public final CalendarEvent groupedItems;

        public EventViewHolder(CalendarEvent event) {
            this.groupedItems = event;
        }
    }

    public static final class EventItemViewHolder extends RecyclerView.ViewHolder {
        public EventItemViewHolder(TextView view) {
            super(view);
        }
    }
}
