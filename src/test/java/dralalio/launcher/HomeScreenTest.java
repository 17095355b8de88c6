/*
 * Checks the home screen's app list end to end in Robolectric. Three sample apps are installed and
 * the activity lists them; the search field filters them, a tap launches one, and then a long
 * press and a swipe run on the same activity. DetailsLauncherApps is the LauncherApps shadow, so
 * app-details requests are recorded here and shortcut starts through its parent class. The
 * notification-dot preference, the secure listener setting and a dynamic shortcut are set before
 * startHome, so they are in place when the activity starts. The static helpers are also used by
 * FolderTest.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppRow;
import app.launcher.ScreenKey;
import app.launcher.ScreenState;
import app.launcher.SimpleSheetDialog;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The home screen lists the installed apps, the search field filters them, a tap launches one, a long press shows the
 * app's shortcuts and notifications. One test method: androidx.startup starts Koin once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenTest.DetailsLauncherApps.class)
public class HomeScreenTest {
    /**
     * Package and label pairs; each package gets an activity named after it with ".Main", which
     * the launch asserts expect.
     */
    static final String[][] APPS = {{"org.example.notes", "Notes"}, {"org.example.camera", "Camera"}, {"org.example.maps", "Maps"}};

    /** Installs the apps in Robolectric's LauncherApps, with their labels in the package manager; the program keeps them itself. */
    static void installApps() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String[] entry : APPS) {
            // The label is set on the activity info in the package manager; TestApps.install then
            // registers the package for the current user.
            pm.addActivityIfNotPresent(new ComponentName(entry[0], entry[0] + ".Main")).nonLocalizedLabel = entry[1];
            TestApps.install(entry[0], Process.myUserHandle());
        }
    }

    /** Starts the home activity and waits until the program has listed the installed apps. */
    static HomeActivity startHome() throws Exception {
        installApps();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Listing runs in the background, so the wait ends only when every entry of APPS is shown.
        TestApps.await(() -> labels(home).size() == APPS.length);
        return home;
    }

    /**
     * Reads the labels from the adapter's screen list in shown order; the position lookups below
     * rely on that order.
     */
    static List<String> labels(HomeActivity home) {
        List<String> labels = new ArrayList<>();
        for (ScreenKey key : home.appList.adapter.screen)
            labels.add(key.getLabel());
        return labels;
    }

    /**
     * Exact specs of 1080 by 1920 pixels lay out the hierarchy without a real frame, so
     * RecyclerView creates view holders that can be clicked.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsFiltersAndLaunchesApps() throws Exception {
        // The list of started shortcuts is static and outlives earlier runs, so it is emptied
        // first.
        ShortcutsTest.StartingLauncherApps.started.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("dralalio.launcher_preferences", 0).edit()
                .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit();
        // Listing NotificationListener as an enabled notification listener, together with the dots
        // preference above, comes before the activity starts.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        // A context wrapper that reports the maps package makes the dynamic shortcut belong to
        // that app.
        Context maps = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "org.example.maps";
            }
        };
        TestApps.launcherApps().addDynamicShortcut(new ShortcutInfo.Builder(maps, "home").setShortLabel("Directions home")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build());
        HomeActivity home = startHome();

        assertEquals(ScreenState.HOME, home.appList.getScreenState());
        // By the apps' labels (none is used yet): installed as Notes, Camera, Maps.
        assertEquals(List.of("Camera", "Maps", "Notes"), labels(home));

        EditText field = home.findViewById(R.id.toolbar_text);
        field.setText("ma");
        // Idling the main looper lets the filter run; the screen state becomes SEARCH.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenState.SEARCH, home.appList.getScreenState());
        List<String> found = labels(home);
        assertEquals("Maps", found.get(0));
        assertFalse(found.contains("Notes") || found.contains("Camera"));
        assertTrue(home.appList.adapter.screen.get(0) instanceof AppRow);

        RecyclerView list = home.findViewById(R.id.home_list);
        layout(home.getWindow().getDecorView());
        // Position 0 is Maps, the first search result, so the click should start its main
        // activity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.maps", "org.example.maps.Main"), started.getComponent());
        // Only on the home screen is the scrollbar's strip kept clear of the back gesture (SectionRectController).
        View decor = home.getWindow().getDecorView();
        // While the search results show, no gesture exclusion rect is set.
        assertTrue(decor.getSystemGestureExclusionRects().isEmpty());

        field.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenState.HOME, home.appList.getScreenState());
        assertEquals(3, labels(home).size());
        int[] bar = new int[2];
        home.findViewById(R.id.scrollbar).getLocationInWindow(bar);
        // Back on the home screen there are two exclusion rects; the first starts at the
        // scrollbar's left edge in window coordinates and has a height.
        assertEquals(2, decor.getSystemGestureExclusionRects().size());
        assertEquals(bar[0], decor.getSystemGestureExclusionRects().get(0).left);
        assertTrue(decor.getSystemGestureExclusionRects().get(0).height() > 0);
        longPressShowsShortcutsAndNotifications(home, app);
        swipeRunsItsActionWithHaptics(home);
    }

    /** Records the app details a swipe opens; Robolectric's LauncherApps has no details screen. */
    @Implements(LauncherApps.class)
    public static class DetailsLauncherApps extends ShortcutsTest.StartingLauncherApps {
        /**
         * Static, so the recorded components outlive the shadow instance and can be read by the
         * swipe check.
         */
        static final List<ComponentName> details = new ArrayList<>();

        @Implementation
        @Override
        protected void startAppDetailsActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle options) {
            // Only the component is recorded; no activity is started.
            details.add(component);
        }
    }

    /** A finger drags an app row sideways past half its width: the row's swipe action (the app's details) runs, with a vibration. */
    static void swipeRunsItsActionWithHaptics(HomeActivity home) throws Exception {
        RecyclerView list = home.findViewById(R.id.home_list);
        layout(home.getWindow().getDecorView());
        int row = labels(home).indexOf("Camera");
        View rowView = list.findViewHolderForAdapterPosition(row).itemView;
        // y is the vertical middle of the row, so every event of the gesture stays on that row.
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        // The vibrator shadow is reset so that only a vibration from this swipe counts.
        ShadowVibrator.reset();
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at x=100, moves in 40 px steps from 140 to 900 at times t + x/4
        // (35 to 225 ms), and goes up at 900 after 300 ms; the 800 px of travel is more than half
        // of the 1080 px layout width.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int x = 140; x <= 900; x += 40)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 900, y, 0));
        // Two seconds of looper time let the action started by the swipe run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Collections.singletonList(new ComponentName("org.example.camera", "org.example.camera.Main")), DetailsLauncherApps.details);
        Vibrator vibrator = home.getSystemService(Vibrator.class);
        // Either recorded vibration attributes or a vibration still running counts as haptic
        // feedback.
        assertTrue(shadowOf(vibrator).getVibrationAttributesFromLastVibration() != null || shadowOf(vibrator).isVibrating());
    }

    /** A long press on an app row shows its shortcuts (a tap starts one) and its notifications; the row shows a dot. */
    static void longPressShowsShortcutsAndNotifications(HomeActivity home, Application app) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A channel has to exist before a notification can be posted on it from Android 8 on.
        manager.createNotificationChannel(new NotificationChannel("trip", "Trip", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(5, new Notification.Builder(app, "trip").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Traffic").setContentText("Slow on the bridge").build());
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        // Wraps the notification the manager holds under id 5 as a posted notification of the maps
        // package for the current user.
        StatusBarNotification posted = new StatusBarNotification("org.example.maps", "org.example.maps", 5, null,
                Process.myUid(), 0, shadowOf(manager).getNotification(5), Process.myUserHandle(), null, System.currentTimeMillis());
        // The notification is added to the listener's active list and also posted, so both ways
        // the program may read it find it.
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.findViewById(R.id.home_list);
        layout(home.getWindow().getDecorView());
        int row = labels(home).indexOf("Maps");
        TextView mapsRow = (TextView) list.findViewHolderForAdapterPosition(row).itemView;
        // A trailing bullet (U+2022) on a row's text marks an app with notifications; Notes has
        // none.
        assertTrue(mapsRow.getText().toString().endsWith("\u2022"));
        assertFalse(((TextView) list.findViewHolderForAdapterPosition(labels(home).indexOf("Notes")).itemView)
                .getText().toString().endsWith("\u2022"));

        assertTrue(mapsRow.performLongClick());
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        ViewGroup items = ((SimpleSheetDialog) home.getCurrentCallbacks()).getCustomContentView().findViewById(R.id.popup_items);
        // Three popup entries: the shortcut comes first and the notification second; the third
        // entry is not checked.
        assertEquals(3, items.getChildCount());
        assertEquals("Directions home", ((TextView) items.getChildAt(0)).getText().toString());
        assertTrue(((TextView) items.getChildAt(1)).getText().toString().contains("Traffic"));
        assertTrue(items.getChildAt(0).performClick());
        // Each start is recorded as package and shortcut id joined by a slash.
        assertEquals(Collections.singletonList("org.example.maps/home"), ShortcutsTest.StartingLauncherApps.started);
    }
}
