package app.launcher;

import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The agenda list of calendar events; a tap opens the event in the calendar app. */
public final class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventItemViewHolder> {
    private final List<EventViewHolder> items = new ArrayList<>();
    /** Run after an event was opened, for example to close the sheet that shows the list. */
    private final Runnable onEventOpened;

    public EventListAdapter(List<CalendarEvent> events, Runnable onEventOpened) {
        for (CalendarEvent event : events) {
            items.add(new EventViewHolder(event));
        }
        this.onEventOpened = onEventOpened;
    }

    public static void notifyEventOpened(EventListAdapter adapter) {
        if (adapter.onEventOpened != null) {
            adapter.onEventOpened.run();
        }
    }

    @Override
    public EventItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventItemViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(EventItemViewHolder holder, int position) {
        EventViewHolder item = items.get(position);
        CalendarEvent event = item.groupedItems;
        int flags = event.allDay ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        String when = DateUtils.formatDateRange(holder.itemView.getContext(), event.startTime, event.endTime, flags);
        ((TextView) holder.itemView).setText(event.title + "\n" + when);
        holder.itemView.setOnClickListener(new EventClickListener(0, item, holder, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row of the list: the event it shows. */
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
