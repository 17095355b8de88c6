/*
 * Checks the READ_CALENDAR round trip on the home screen. Setup stores the onboarding flags, turns
 * calendar events on, installs the test calendar provider with one future event, starts
 * HomeActivity and fetches CalendarContext from Koin. The helper asked runs the calendar and waits
 * for a new permission request with the expected code and permission. A denial fed back must raise
 * the rationale sheet and leave the upcoming list empty; a later grant must fill the list with the
 * stored event.
 */
package dralalio.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import app.launcher.CalendarContext;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The calendar events (what the calendar prompt's button starts) ask for READ_CALENDAR: the system request goes out
 * from the home screen, and the answer routed back through the activity reaches the calendar; a lasting denial shows
 * the rationale sheet.
 * (Flags 61433: every onboarding prompt done, so no prompt sheet comes up by itself.)
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private CalendarContext calendar;

    @Before
    public void startHome() {
        app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE)
                .edit().putLong("dralalio.launcher.key.ONBOARDING_FLAGS", 61433L)
                .putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true).commit();
        // The provider is registered under the calendar authority before the insert below, or the
        // resolver would have nowhere to put the event.
        Robolectric.setupContentProvider(ClockTest.TestCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put("title", "Dentist");
        // Start one hour (3,600,000 ms) and end 90 minutes (5,400,000 ms) from now, so the event
        // lies ahead and can appear as upcoming.
        values.put("dtstart", System.currentTimeMillis() + 3_600_000L);
        values.put("dtend", System.currentTimeMillis() + 5_400_000L);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        calendar = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CalendarContext.class), null, null);
    }

    /**
     * before is the request seen last time; waiting until the last request is a different object
     * lets the helper run twice, first with null, then with the earlier request.
     */
    private ShadowActivity.PermissionsRequest asked(ShadowActivity.PermissionsRequest before) throws Exception {
        calendar.run();
        TestApps.await(() -> shadowOf(home).getLastRequestedPermission() != before);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The test passes this same code back into onRequestPermissionsResult, so the activity can
        // route the answer to the calendar.
        assertEquals(5406, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_CALENDAR}, request.requestedPermissions);
        return request;
    }

    @Test
    public void deniedShowsRationaleThenGrantedResultReachesTheCalendar() throws Exception {
        ShadowActivity.PermissionsRequest request = asked(null);
        // Calling onRequestPermissionsResult directly plays the system's answer; a denial must
        // bring up the rationale sheet.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertEquals(app.getText(R.string.dialog_permission_required_title).toString(),
                DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view));
        assertEquals(app.getText(R.string.button_change_settings).toString(),
                DialogSheetTest.text(DialogSheetTest.shown(home), R.id.button_positive));
        // Nothing was read while the permission was refused, so no event may be listed.
        assertTrue(calendar.getUpcoming().getValue().isEmpty());
        home.onBackPressed();
        // Waiting until no sheet is shown keeps the second request from racing the closing
        // rationale sheet.
        TestApps.await(() -> home.getCurrentCallbacks() == null);

        request = asked(request);
        // The user answers after a while; the request still waits for that answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        // The grant is recorded in the shadow application before the result is delivered, so any
        // permission check made while handling it sees the permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The event is loaded asynchronously, hence the wait for exactly one entry before its
        // title is read.
        TestApps.await(() -> calendar.getUpcoming().getValue().size() == 1);
        assertEquals("Dentist", calendar.getUpcoming().getValue().get(0).title);
    }
}
