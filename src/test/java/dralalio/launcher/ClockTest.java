/*
 * Checks the clock header's calendar and alarm sources under Robolectric. A test calendar provider
 * stores two inserted events and answers instance queries for a time window. Until READ_CALENDAR
 * is granted, the upcoming list stays empty and the calendar sheet asks for the permission. After
 * the grant, the events come back sorted by start, fill the sheet and open in the calendar app on
 * tap. Finally the test sets an alarm clock, sends the next-alarm broadcast and waits for the
 * alarm source to report its trigger time.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.CalendarContext;
import app.launcher.CalendarEvent;
import app.launcher.NextAlarmTimeSource;

import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clock header's sources: the coming calendar events and the next alarm clock (the program starts once a test JVM). */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    /** The calendar provider of the test: keeps inserted events and answers instance queries for the asked range. */
    public static final class TestCalendarProvider extends ContentProvider {
        /**
         * Rows are kept in insert order, and a row's event id is its 1-based place in this list.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            // Returns the given uri with the new row count appended, so the first insert gets 1.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            // An instances uri ends with the window's begin and end in milliseconds, so the last
            // two path segments give the range; non-numeric segments make parseLong throw.
            long from = Long.parseLong(path.get(path.size() - 2));
            long to = Long.parseLong(path.get(path.size() - 1));
            MatrixCursor cursor = new MatrixCursor(projection);
            List<ContentValues> ordered = new ArrayList<>(rows);
            // Only a begin-ascending order is applied; any other sort order leaves the rows in
            // insert order.
            if ("begin ASC".equals(sortOrder)) ordered.sort((a, b) -> Long.compare(a.getAsLong("dtstart"), b.getAsLong("dtstart")));
            for (ContentValues row : ordered) {
                long begin = row.getAsLong("dtstart");
                // Both ends of the window are inclusive, and the stored dtstart serves as the
                // instance's begin.
                if (begin < from || begin > to) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        // Gives 1 for the first inserted event and 2 for the second; the test
                        // later expects event 2 to be opened.
                        case "event_id": values[i] = rows.indexOf(row) + 1; break;
                        case "begin": values[i] = begin; break;
                        case "end": values[i] = row.getAsLong("dtend"); break;
                        // Turns milliseconds since 1970 into a Julian day number, where 2440588 is
                        // the day of 1 January 1970 UTC. Example: a begin of 86_400_000 gives 1
                        // plus 2440588, which is 2440589. Both start and end day take the begin's
                        // day.
                        case "startDay": case "endDay": values[i] = (int) (begin / 86_400_000L) + 2440588; break;
                        case "allDay": case "accessLevel": values[i] = 0; break;
                        case "displayColor": values[i] = 0xFF2196F3; break;
                        // Other columns, such as title, come straight from the inserted values, or
                        // null when absent.
                        default: values[i] = row.get(projection[i]);
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /**
     * Pumps the main looper every 20 ms until the condition holds or 10 seconds pass. It returns
     * silently on timeout, so the assertions after it decide the result.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void calendarEventsAfterPermissionAndNextAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
        long now = System.currentTimeMillis();
        String[] titles = {"Dentist", "Standup"};
        // Inserted out of start order, Dentist in two hours and Standup in one, so a sorted list
        // must put Standup first.
        long[] starts = {now + 7_200_000L, now + 3_600_000L};
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            values.put("title", titles[i]);
            values.put("dtstart", starts[i]);
            values.put("dtend", starts[i] + 1_800_000L);
            app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalendarContext calendar = koin(CalendarContext.class);

        // Even after a reload and a second to settle, the upcoming list must stay empty while the
        // permission is missing.
        calendar.reload();
        long settle = System.currentTimeMillis() + 1_000;
        idleUntil(() -> System.currentTimeMillis() > settle);
        assertTrue(calendar.getUpcoming().getValue().isEmpty());
        // A tap on the date opens the calendar sheet; without READ_CALENDAR its one row asks for the permission.
        home.findViewById(R.id.date).performClick();
        idleUntil(() -> home.findViewById(R.id.recycler_view) != null);
        RecyclerView sheet = home.findViewById(R.id.recycler_view);
        // Measuring and laying the sheet out gives it child views to read without a real window.
        sheet.measure(0, 0);
        sheet.layout(0, 0, 1000, 1000);
        assertEquals(app.getString(R.string.permission_details_calendar), ((TextView) sheet.getChildAt(0)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The source is told about the grant directly after the shadow grants it.
        calendar.onPermissionGranted();
        idleUntil(() -> calendar.getUpcoming().getValue().size() == 2);

        List<CalendarEvent> events = calendar.getUpcoming().getValue();
        assertEquals(2, events.size());
        assertEquals("Standup", events.get(0).title);
        assertEquals("Dentist", events.get(1).title);
        // Once granted, the open sheet lists the events instead.
        idleUntil(() -> sheet.getAdapter().getItemCount() == 2);
        // Laid out again so that the children show the adapter's new rows.
        sheet.layout(0, 0, 1000, 1000);
        assertTrue(((TextView) sheet.getChildAt(0)).getText().toString().startsWith("Standup"));
        // A tapped event opens that event in the calendar app, from its begin to its end.
        sheet.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Standup was the second insert, so its event id is 2.
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 2), opened.getData());
        // The begin and end time extras carry Standup's start and that start plus 30 minutes.
        assertEquals(starts[1], opened.getLongExtra("beginTime", 0));
        assertEquals(starts[1] + 1_800_000L, opened.getLongExtra("endTime", 0));

        NextAlarmTimeSource alarms = koin(NextAlarmTimeSource.class);

        long trigger = System.currentTimeMillis() + 3_600_000L;
        AlarmManager manager = app.getSystemService(AlarmManager.class);
        PendingIntent show = PendingIntent.getActivity(app, 0, new Intent(app, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The alarm clock is set one hour ahead, and the broadcast then announces the change.
        manager.setAlarmClock(new AlarmManager.AlarmClockInfo(trigger, show), show);
        app.sendBroadcast(new Intent(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED));
        idleUntil(() -> alarms.getNextAlarmTime() == trigger);

        assertEquals(trigger, alarms.getNextAlarmTime());
    }
}
