/*
 * Follows a notification from posting to an app dot and back out. With the dots preference on and
 * the listener enabled in secure settings, the home screen is started and the dots controller is
 * fetched from the Koin container. A callback records each key whose dot changed. A notification
 * is posted, handed by hand to a created listener service, and checked as the app's group.
 * Dismissing it through the controller cancels it, and the removal callback clears the group and
 * reports one more dot change.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.os.Process;
import android.os.UserManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import app.launcher.ChipItem;
import app.launcher.DotsHost;
import app.launcher.ListenerState;
import app.launcher.NotificationGroup;
import app.launcher.PackageUserKey;

import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posted notifications reach the listener and give their app a dot through the program's dots controller. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDotsTest {
    @Test
    public void postedNotificationGivesItsAppADot() {
        Application app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE.
        app.getSharedPreferences("dralalio.launcher_preferences", 0).edit()
                .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit();
        // Enables the listener component in secure settings before the home screen starts;
        // hasListenerPermission is asserted true below.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Fetches the DotsHost from Koin's global container by its Kotlin class, with no qualifier
        // and no parameters.
        DotsHost dots = (DotsHost) GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DotsHost.class), null, null);
        List<PackageUserKey> dotChanges = new ArrayList<>();
        // Only onDotUpdated records anything, and only when dotChanged is true, so the list holds
        // real dot transitions alone.
        dots.addListener(new DotsHost.Callback() {
            @Override public void onStateChanged(ListenerState.Callback state) { }
            @Override public boolean matches(ChipItem item, CharSequence query) { return false; }
            @Override public void onDotUpdated(PackageUserKey key, NotificationGroup group, boolean dotChanged) {
                if (dotChanged) dotChanges.add(key);
            }
        });
        assertTrue(dots.isDotsEnabled());
        assertTrue(dots.hasListenerPermission());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        // Id 3 here must match the id in the StatusBarNotification below and the
        // getNotification(3) lookup.
        manager.notify(3, new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Alex").setContentText("Lunch at noon?").build());
        // The service is built directly instead of being bound by the system, so connecting and
        // posting are called by hand.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        StatusBarNotification posted = new StatusBarNotification(app.getPackageName(), app.getPackageName(), 3, null,
                Process.myUid(), 0, shadowOf(manager).getNotification(3), Process.myUserHandle(), null, System.currentTimeMillis());
        // Adds the notification to the listener's active list and returns its key, which the
        // group's primary is checked against.
        String key = shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);

        // The dot key pairs the package with the user's serial number rather than the UserHandle.
        PackageUserKey appKey = new PackageUserKey(app.getPackageName(),
                app.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle()));
        assertTrue(dotChanges.contains(appKey));
        NotificationGroup group = dots.getGroup(appKey);
        assertNotNull(group);
        assertEquals(key, group.getPrimary().getKey());
        assertEquals("Alex", group.getPrimary().getViewState().title.toString());

        // Dismissing it from the popup cancels it; the listener hears the removal and the dot goes.
        assertTrue(dots.dismissItem(group.getPrimary()));
        // The cancel has already emptied the listener's active list before any removal callback
        // arrives.
        assertEquals(0, listener.getActiveNotifications().length);
        dotChanges.clear();
        // The removal is delivered by hand, as the posting was.
        listener.onNotificationRemoved(posted);
        assertNull(dots.getGroup(appKey));
        // Exactly one change since the clear, for this app: the dot went away.
        assertEquals(List.of(appKey), dotChanges);
    }
}
