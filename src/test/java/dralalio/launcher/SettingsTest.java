/*
 * Opens settings through quick action 21 from the home activity, picks German in the language
 * dialog, and checks the stored forced locale, the restart of settings, and the locale of the next
 * settings instance and of the JVM default. The same test then checks that the pro entry opens the
 * purchase screen and that the notification log dialog reports a notification held by a connected
 * listener. Settings rows are found by view tag, and dialogs through ShadowAlertDialog's latest
 * dialog.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.widget.TextView;

import dralalio.launcher.notification.NotificationListener;

import app.launcher.ActionContext;
import app.launcher.QuickAction;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings open from their quick action; a forced locale stored there applies on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the test object is built, before anything changes the default, so the After
     * hook can restore it; otherwise the German default would carry over into later tests in the
     * same JVM.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(systemLocale);
    }

    /**
     * The quick action only records a start; the helper then builds and sets up the settings
     * activity from that recorded intent, so each call consumes one launch from the queue.
     */
    private SettingsActivity openFromQuickAction(HomeActivity home) {
        Application app = RuntimeEnvironment.getApplication();
        ActionContext.EntryType entryType = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null, null);
        new QuickAction(21, entryType).performAction(home, null, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void forcedLocaleAppliesOnTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsActivity first = openFromQuickAction(home);
        // Before any pick, the test configuration's language is English.
        assertEquals("en", first.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The list shows the language entry; picking German stores the forced locale.
        first.getWindow().getDecorView().findViewWithTag("Language").performClick();
        // Item 2 of the language list is the entry whose pick stores de-DE, as the next assertion
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("de-DE", app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE)
                .getString("dralalio.launcher.key.FORCED_LOCALE", null));
        // The pick restarts the settings (ViewAttachAction launches ReloadJob through ReloadManager).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the main looper is drained, the first instance is finishing and a new settings
        // start is queued.
        assertTrue(first.isFinishing());
        // Consuming this restart leaves the next queued start to the one openFromQuickAction
        // records.
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SettingsActivity next = openFromQuickAction(home);
        // Locale.GERMANY is de-DE, so the new instance's configuration and the JVM default both
        // follow the stored forced locale.
        assertEquals(Locale.GERMANY, next.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.GERMANY, Locale.getDefault());

        // The pro item of the settings opens the plan sheet.
        next.getWindow().getDecorView().findViewWithTag("KEY_NIAGARA_PRO").performClick();
        // The pro item starts the purchase activity directly, with no dialog in between.
        assertEquals(PurchaseProActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The notification log entry shows the report of what the connected listener sees.
        // (One test method: the program starts once a JVM.)
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(3, new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Sam").setContentText("On my way").build());
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        // The notification is added to the listener's active list by hand, under this app's
        // package and id 3, so the log has one visible notification to report.
        shadowOf(listener).addActiveNotification(app.getPackageName(), 3, shadowOf(manager).getNotification(3));

        SettingsActivity settings = openFromQuickAction(home);
        // The log entry shows its report in an AlertDialog, read back through the latest dialog.
        settings.getWindow().getDecorView().findViewWithTag("Notification log").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The full message text is the assertion message, so a failure shows the whole report.
        assertTrue(text, text.contains("No. of visible notifications: 1"));
        assertTrue(text, text.contains(app.getPackageName() + " - Sam - On my way"));
    }
}
