package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.launcher.DraftStore;
import app.launcher.PackageUserKey2;
import app.launcher.QuickReplyView;
import app.launcher.SimpleSheetDialog;
import dralalio.launcher.ui.HomeActivity;

import app.launcher.AnalyticsLog;
import app.launcher.PreferenceHost;

import com.google.android.material.chip.Chip;

import dralalio.launcher.notification.NotificationListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification popup of an app: a row expands with its reply choices and reply, "Clear all" empties it. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    /**
     * From an app's long-press popup a notification opens in the reply popup; a tap expands it with its reply choices as
     * chips, and a tapped choice or the typed reply goes through its RemoteInput; "Clear all" empties the popup.
     */
    @Test
    public void typedReplyFromPopupReachesRemoteInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Notification dots must be on before the home screen starts.
        app.getSharedPreferences("dralalio.launcher_preferences", 0).edit()
                .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit();
        // Lists the listener as enabled, as the system does once the user grants notification
        // access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        HomeActivity home = HomeScreenTest.startHome();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        // FLAG_MUTABLE is needed because RemoteInput adds the reply to the intent when it is sent;
        // an immutable PendingIntent would not take the results.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 1, new Intent("test.TYPED_REPLY"), PendingIntent.FLAG_MUTABLE);
        // Id 7 must match the id given to StatusBarNotification and to getNotification below.
        manager.notify(7, new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Sam").setContentText("Where do we meet?")
                .addAction(new Notification.Action.Builder(null, "Reply", replyIntent)
                        .addRemoteInput(new RemoteInput.Builder("reply_text").setChoices(new CharSequence[]{"Yes", "On my way"}).build()).build())
                .build());
        // Robolectric does not bind a listener service, so it is created and connected by hand.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        // Posted under org.example.maps, the package of the app long-pressed below.
        StatusBarNotification posted = new StatusBarNotification("org.example.maps", "org.example.maps", 7, null,
                Process.myUid(), 0, shadowOf(manager).getNotification(7), Process.myUserHandle(), null, System.currentTimeMillis());
        // Added as active before the post callback, so a query of active notifications made then
        // also finds it.
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.findViewById(R.id.home_list);
        HomeScreenTest.layout(home.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(HomeScreenTest.labels(home).indexOf("Maps")).itemView.performLongClick();
        TestApps.await(() -> home.getCurrentCallbacks() instanceof SimpleSheetDialog);
        ViewGroup items = ((SimpleSheetDialog) home.getCurrentCallbacks()).getCustomContentView().findViewById(R.id.popup_items);
        // The notification entry is the second-to-last child of the popup's items.
        items.getChildAt(items.getChildCount() - 2).performClick();
        TestApps.await(() -> home.getCurrentCallbacks() instanceof QuickReplyView);
        QuickReplyView popup = (QuickReplyView) home.getCurrentCallbacks();

        HomeScreenTest.layout(home.getWindow().getDecorView());
        // Position 0 is the only notification row.
        popup.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, popup.getReplyGroup().getVisibility());
        // The tapped row's reply is the one opened (ScrollSyncJob).
        assertEquals("Reply", popup.getReplyInput().getHint().toString());
        // The expanded row shows the reply's choices as chips (the reply itself is the field below); a tapped one is sent.
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreenTest.layout(home.getWindow().getDecorView());
        ViewGroup chips = popup.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_chip_group);
        assertEquals(2, chips.getChildCount());
        assertEquals("On my way", ((Chip) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        // The most recent broadcast is the reply that was just sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent.get(sent.size() - 1)).getCharSequence("reply_text").toString());

        popup.getReplyInput().setText("At the station");
        assertTrue(popup.getSendButton().performClick());

        sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("test.TYPED_REPLY", reply.getAction());
        assertEquals("At the station", RemoteInput.getResultsFromIntent(reply).getCharSequence("reply_text").toString());
        // The field is cleared after a send.
        assertEquals("", popup.getReplyInput().getText().toString());
        // The sent reply is counted by the one analytics logger.
        assertEquals(1, ((AnalyticsLog) KoinJavaComponent.<PreferenceHost>get(PreferenceHost.class)).count("quick_reply_sent"));

        // A second tap on the expanded row collapses it and closes its reply; an unsent reply is kept for this app only.
        Runnable tapRow = () -> {
            shadowOf(Looper.getMainLooper()).idle();
            HomeScreenTest.layout(home.getWindow().getDecorView());
            popup.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        };
        popup.getReplyInput().setText("See you");
        // The collapse keeps the unsent "See you", and the next expansion shows it again.
        tapRow.run();
        assertEquals(View.GONE, popup.getReplyGroup().getVisibility());
        tapRow.run();
        assertEquals("See you", popup.getReplyInput().getText().toString());
        popup.getReplyInput().setText("");
        tapRow.run();
        // A draft under another app (org.example.notes) must not fill the Maps reply field.
        KoinJavaComponent.<DraftStore>get(DraftStore.class).setDraft(new DraftStore.Draft(
                new PackageUserKey2(new ComponentName("org.example.notes", "org.example.notes.Main"), Process.myUserHandle()), 0, "Not for Maps"));
        tapRow.run();
        assertEquals("", popup.getReplyInput().getText().toString());
        tapRow.run();

        // "Clear all" cancels the notifications; once the system has removed them, the popup lists none.
        assertTrue(popup.getClearAllView().performClick());
        // "Clear all" only asks for the cancel; the test then delivers the system's removal
        // itself.
        listener.onNotificationRemoved(posted);
        TestApps.await(() -> popup.getRecyclerView().getAdapter().getItemCount() == 0);
        assertEquals(0, popup.getRecyclerView().getAdapter().getItemCount());
        // Closed, the popup takes its swipe handling off the home screen's shared list.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After closing, no item decoration is left on the list.
        assertEquals(0, popup.getRecyclerView().getItemDecorationCount());
    }
}
