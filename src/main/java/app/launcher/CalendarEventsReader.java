/*
 * Turns each row of a calendar cursor into a CalendarEvent and appends it to a list the caller
 * supplies, which is the only output since invoke returns Unit. Column indices are looked up once
 * before the loop reads the remaining rows. Blank titles are replaced by localized strings from
 * the host's context, and rows that duplicate a listed event or are marked confidential are
 * skipped. The cursor is only read and advanced here; opening and closing it is left to the
 * caller.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.text.StringsKt;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import dralalio.launcher.R;

public final class CalendarEventsReader extends Lambda implements Function1 {
   public final TimeZone timeZone;
   public final List<CalendarEvent> events;
   public final CalendarContext host;

   public CalendarEventsReader(TimeZone timeZone, ArrayList events, final CalendarContext host) {
      // Arity 1 matches invoke's single cursor argument.
      super(1);
      this.timeZone = timeZone;
      this.events = events;
      this.host = host;
   }

   @Override
   public final Object invoke(Object cursorObject) {
      Cursor cursor = (Cursor) cursorObject;
      int idColumn = cursor.getColumnIndex("event_id");
      int titleColumn = cursor.getColumnIndex("title");
      int beginColumn = cursor.getColumnIndex("begin");
      int endColumn = cursor.getColumnIndex("end");
      int startDayColumn = cursor.getColumnIndex("startDay");
      int endDayColumn = cursor.getColumnIndex("endDay");
      int allDayColumn = cursor.getColumnIndex("allDay");
      int accessLevelColumn = cursor.getColumnIndex("accessLevel");
      int locationColumn = cursor.getColumnIndex("eventLocation");
      int colorColumn = cursor.getColumnIndex("displayColor");

      // moveToNext advances from the cursor's current position, so rows before it are not read;
      // the loop stops when moveToNext returns false after the last row.
      while(cursor.moveToNext()) {
         int accessLevel = cursor.getInt(accessLevelColumn);
         String title;
         if (cursor.isNull(titleColumn)) {
            title = null;
         } else {
            title = cursor.getString(titleColumn);
         }

         // Null titles become empty so that the blank check below treats null and whitespace-only
         // titles the same way.
         if (title == null) {
            title = "";
         }

         if (StringsKt.isBlank(title)) {
            if (accessLevel == CalendarContract.Events.ACCESS_PRIVATE) {
               title = host.context.getString(R.string.calendar_event_busy);
            } else {
               title = host.context.getString(R.string.calendar_event_no_title);
            }
         }

         long id = cursor.getLong(idColumn);
         long begin = cursor.getLong(beginColumn);
         long end = cursor.getLong(endColumn);
         int startDay = cursor.getInt(startDayColumn);
         int endDay = cursor.getInt(endDayColumn);
         boolean allDay;
         if (cursor.getInt(allDayColumn) != 0) {
            allDay = true;
         } else {
            allDay = false;
         }

         String location;
         if (cursor.isNull(locationColumn)) {
            location = null;
         } else {
            location = cursor.getString(locationColumn);
         }

         if (location == null) {
            location = "";
         }

         CalendarEvent event = new CalendarEvent(id, title, begin, end, startDay, endDay, allDay, accessLevel, timeZone, location, cursor.getInt(colorColumn));
         // contains relies on CalendarEvent's equals, so a row whose event equals one already in
         // the list is skipped; each check scans the whole list. A confidential row's event is
         // still built before it is dropped here.
         if (!events.contains(event) && accessLevel != CalendarContract.Events.ACCESS_CONFIDENTIAL) {
            events.add(event);
         }
      }

      return Unit.INSTANCE;
   }
}
