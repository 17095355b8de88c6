/*
 * Routes a click to one of two stored actions chosen by the integer id. Id 0 opens a calendar
 * event in an external viewer, passing its time range and launch animation options, then tells the
 * owning adapter which event was opened. Any other id passes a chip's text to a chip handler. The
 * three untyped fields carry the objects each action casts them to, so the constructor's arguments
 * must suit the id or the click fails with a cast error.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public final class EventClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;
    public final Object third;

    public EventClickListener(int actionId, Object first, Object second, Object third) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // The id picks which stored click action runs; first to third are cast to different types in
        // each case, so the id and the stored objects must match.
        switch (this.actionId) {
            case 0:
                CalendarAdapter.EventViewHolder eventViewHolder = (CalendarAdapter.EventViewHolder) this.first;
                RecyclerView.ViewHolder eventItemViewHolder = (CalendarAdapter.EventItemViewHolder) this.second;
                CalendarAdapter eventListAdapter = (CalendarAdapter) this.third;
                // The context comes from the second holder's item view, and the event comes from
                // the first holder.
                Context context = eventItemViewHolder.itemView.getContext();
                CalendarEvent event = eventViewHolder.groupedItems;
                Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(eventUri);
                long beginTime = event.startTime;
                long endTime = event.endTime;
                // For all-day events, start and end are each moved by the event zone's offset at
                // that instant; with an offset of one hour, 3,600,000 ms is added to both.
                if (event.allDay) {
                    beginTime += (long) event.timeZone.getOffset(beginTime);
                    endTime += (long) event.timeZone.getOffset(endTime);
                }
                if (event.allDay) {
                    intent.putExtra("allDay", true);
                }
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                // Both flag calls add together.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // Source bounds are set only when a view was clicked; with a null view they stay
                // null.
                intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
                // Animation options are built from the clicked view, and the context-based options
                // are used only when none could be made.
                Bundle options = ActivityOptionsHelper.makeOptions(view);
                if (options == null) {
                    options = ActivityOptionsHelper.fallbackOptions(context);
                }
                // Launch failures are handled here and not passed on: a missing viewer shows a
                // message, any other exception is logged, and in every case the adapter is still
                // notified afterwards.
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ErrorReporter.showMessage(context, dralalio.launcher.R.string.error_app_not_available);
                } catch (Exception e) {
                    ErrorReporter.logError(context, e);
                }
                CalendarAdapter.notifyEventOpened(eventListAdapter, event.eventId);
                return;
            // Every id other than 0 lands here.
            default:
                ((ChipActionHandler) this.first).onChipClicked((ChipItem) this.second, ((Chip) this.third).getText());
                return;
        }
    }
}
