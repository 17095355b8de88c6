package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import app.launcher.QuickReplyView;
import app.launcher.SimpleSheetDialog;
import dralalio.launcher.ui.HomeActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.launcher.AnalyticsLog;
import app.launcher.CacheRegistry;
import app.launcher.ExpandedViewHolder;
import app.launcher.FlipConfigProvider;
import app.launcher.NotificationItem;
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

/** An expanded notification row shows its reply choices; tapping one sends it through the RemoteInput. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    @Test
    public void replyChipSendsThroughRemoteInput() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE);
        RemoteInput input = new RemoteInput.Builder("reply_text").setChoices(new CharSequence[]{"Yes", "On my way"}).build();
        manager.notify(5, new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Alex").setContentText("Lunch at noon?")
                .addAction(new Notification.Action.Builder(null, "Reply", replyIntent).addRemoteInput(input).build())
                .build());
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification(app.getPackageName(), 5, shadowOf(manager).getNotification(5));
        listener.onNotificationPosted(listener.getActiveNotifications()[0]);
        NotificationItem item = listener.getSnapshot().values().iterator().next().getPrimary();

        ContextThemeWrapper themed = new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        ExpandedViewHolder holder = new ExpandedViewHolder(LayoutInflater.from(themed).inflate(R.layout.popup_tile_notification, null));
        item.bind(new CacheRegistry(), new FlipConfigProvider(), listener, item.getContentModel(), holder, false, true, true);

        // The reply action's chip comes first, then one chip per reply choice.
        assertEquals(3, holder.chipGroup.getChildCount());
        Chip choice = (Chip) holder.chipGroup.getChildAt(2);
        assertEquals("On my way", choice.getText().toString());
        choice.performClick();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("test.REPLY", reply.getAction());
        assertNotNull(RemoteInput.getResultsFromIntent(reply));
        assertEquals("On my way", RemoteInput.getResultsFromIntent(reply).getCharSequence("reply_text").toString());
    }

    /** From an app's long-press popup a notification opens in the reply popup; a tap expands it and the typed reply goes through its RemoteInput. */
    @Test
    public void typedReplyFromPopupReachesRemoteInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("dralalio.launcher_preferences", 0).edit()
                .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        HomeActivity home = HomeScreenTest.startHome();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 1, new Intent("test.TYPED_REPLY"), PendingIntent.FLAG_MUTABLE);
        manager.notify(7, new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Sam").setContentText("Where do we meet?")
                .addAction(new Notification.Action.Builder(null, "Reply", replyIntent)
                        .addRemoteInput(new RemoteInput.Builder("reply_text").build()).build())
                .build());
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        StatusBarNotification posted = new StatusBarNotification("org.example.maps", "org.example.maps", 7, null,
                Process.myUid(), 0, shadowOf(manager).getNotification(7), Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.findViewById(R.id.home_list);
        HomeScreenTest.layout(home.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(HomeScreenTest.labels(home).indexOf("Maps")).itemView.performLongClick();
        TestApps.await(() -> home.getCurrentCallbacks() instanceof SimpleSheetDialog);
        ViewGroup items = ((SimpleSheetDialog) home.getCurrentCallbacks()).getCustomContentView().findViewById(R.id.popup_items);
        items.getChildAt(items.getChildCount() - 2).performClick();
        TestApps.await(() -> home.getCurrentCallbacks() instanceof QuickReplyView);
        QuickReplyView popup = (QuickReplyView) home.getCurrentCallbacks();

        HomeScreenTest.layout(home.getWindow().getDecorView());
        popup.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, popup.getReplyGroup().getVisibility());
        // The tapped row's reply is the one opened (ScrollSyncJob).
        assertEquals("Reply", popup.getReplyInput().getHint().toString());
        popup.getReplyInput().setText("At the station");
        assertTrue(popup.getSendButton().performClick());

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("test.TYPED_REPLY", reply.getAction());
        assertEquals("At the station", RemoteInput.getResultsFromIntent(reply).getCharSequence("reply_text").toString());
        assertEquals("", popup.getReplyInput().getText().toString());
        // The sent reply is counted by the one analytics logger.
        assertEquals(1, ((AnalyticsLog) KoinJavaComponent.<PreferenceHost>get(PreferenceHost.class)).count("quick_reply_sent"));

        // A second tap on the expanded row collapses it and closes its reply.
        popup.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, popup.getReplyGroup().getVisibility());
    }
}
