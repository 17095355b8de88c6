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
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public EventClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override
    public final void onClick(View view) {
        // The id picks which stored click action runs; f$0 to f$2 are cast to different types in
        // each case, so the id and the stored objects must match.
        switch (this.$r8$classId) {
            case 0:
                CalendarAdapter.EventViewHolder eventViewHolder = (CalendarAdapter.EventViewHolder) this.f$0;
                RecyclerView.ViewHolder eventItemViewHolder = (CalendarAdapter.EventItemViewHolder) this.f$1;
                CalendarAdapter eventListAdapter = (CalendarAdapter) this.f$2;
                Context context = eventItemViewHolder.itemView.getContext();
                CalendarEvent calendarEventData = eventViewHolder.groupedItems;
                Uri withAppendedId = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventData.eventId);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(withAppendedId);
                long beginTime = calendarEventData.startTime;
                long endTime = calendarEventData.endTime;
                if (calendarEventData.allDay) {
                    // All-day events are shifted by the stored time zone's offset at that instant;
                    // for example an offset of -3600000 ms moves both ends back one hour.
                    beginTime += (long) calendarEventData.timeZone.getOffset(beginTime);
                    endTime += (long) calendarEventData.timeZone.getOffset(endTime);
                }
                if (calendarEventData.allDay) {
                    intent.putExtra("allDay", true);
                }
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                // Both flag calls add together; the value is used as given and is not decoded
                // here.
                intent.addFlags(268468224);
                intent.addFlags(16384);
                intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
                // Falls back to default options when the view gives none, so startActivity always
                // receives an options bundle.
                Bundle options = ActivityOptionsHelper.makeOptions(view);
                if (options == null) {
                    options = ActivityOptionsHelper.fallbackOptions(context);
                }
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ErrorReporter.showMessage(context, dralalio.launcher.R.string.error_app_not_available);
                } catch (Exception e) {
                    ErrorReporter.logError(context, e);
                }
                // Runs whether or not the launch succeeded.
                CalendarAdapter.notifyEventOpened(eventListAdapter, calendarEventData.eventId);
                return;
            default:
                ((ChipActionHandler) this.f$0).onChipClicked((ChipItem) this.f$1, ((Chip) this.f$2).getText());
                return;
        }
    }
}
