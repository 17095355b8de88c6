/*
 * Posts an ongoing notification through the Robolectric NotificationManager, adds it as active on
 * a freshly connected NotificationListener, then builds a NotificationDiagnostics over the
 * application and that listener and checks the text report it holds. The report must count one
 * visible notification, give package, title and text on one line, dump the title extra and name
 * the ongoing flag.
 */
package dralalio.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.launcher.NotificationDiagnostics;

import dralalio.launcher.notification.NotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification log: what the connected listener sees is written into the text report. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLogTest {
    @Test
    public void reportListsActiveNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        Notification posted = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Alex")
                .setContentText("Lunch at noon?")
                .setOngoing(true)
                .build();
        // The same id 7 is used below to read the posted notification back from the shadow
        // manager, so the two must stay equal.
        manager.notify(7, posted);

        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // The active list is filled through the listener's shadow, not by notify, so the report
        // sees exactly this one entry.
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification(app.getPackageName(), 7, shadowOf(manager).getNotification(7));

        // The report is read from the diagnostics' field fourth and cast to String; any other type
        // there would fail with a ClassCastException.
        String report = (String) new NotificationDiagnostics(app, listener).fourth;

        assertTrue(report, report.contains("No. of visible notifications: 1"));
        assertTrue(report, report.contains(app.getPackageName() + " - Alex - Lunch at noon?"));
        assertTrue(report, report.contains("android.title: Alex"));
        assertTrue(report, report.contains("ongoing_event"));
    }
}
