package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * After an update, Android's MY_PACKAGE_REPLACED broadcast posts the changelog notification, once per version; its tap
 * shows the changelog on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packageReplacedPostsTheChangelogOncePerVersion() throws InterruptedException {
        // Another app is the default home; the remote config asks for the changelog then.
        LauncherPromptTest.otherHomeApp(app);
        // The changelog is only posted while another app is the default home if this remote flag
        // is set; it is written before start-up reads it.
        app.getSharedPreferences("remote_config_active", Context.MODE_PRIVATE).edit()
                .putString("show_changelog_when_not_default", "true").commit();
        // What the earlier version left: installed an hour ago, its own changelog (803) seen.
        app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE).edit()
                .putInt("dralalio.launcher.key.VERSION_NAME", 804)
                .putLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis() - 3_600_000L)
                .putInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", 803).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // The broadcast is sent only after home is set up, so the program has started and its
        // receiver is in place.
        replacePackage(notifications);
        Notification posted = notifications.getNotification(1);
        assertNotNull(posted);
        assertEquals("changelog", posted.getChannelId());
        assertEquals("The launcher has been updated", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fixes for the home screen prompts", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("See what is new", posted.actions[0].title.toString());

        // A tap starts the home screen, which shows that version's changelog.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        // The sheet can only be read once home has its callbacks; reading it earlier finds no
        // dialog.
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertEquals("Changelog", DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view));
        assertEquals("Fixes for the home screen prompts", DialogSheetTest.text(DialogSheetTest.shown(home), R.id.content_text_view));

        // Dismissing it stores this version, so the next broadcast posts nothing.
        app.sendBroadcast(shadowOf(posted.deleteIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the first notification, so the null check below sees only what the second
        // broadcast posts.
        manager.cancelAll();
        replacePackage(notifications);
        // The second broadcast may post from a background thread; the pause, then the idle, lets a
        // late post land before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(1));
    }

    /**
     * Sends the broadcast only to this app, as the system does for MY_PACKAGE_REPLACED, then waits
     * until notification 1 appears.
     */
    private void replacePackage(ShadowNotificationManager notifications) throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        TestApps.await(() -> notifications.getNotification(1) != null);
    }
}
