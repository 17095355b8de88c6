package app.launcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;

import java.util.List;

/** A notification's reply: the action that takes it, its RemoteInput and the reply choices shown as chips. */
public class ChipItem {
    public final Notification.Action action;
    public final RemoteInput remoteInput;
    public final PendingIntent pendingIntent;
    public final List<CharSequence> labels;

    public ChipItem(Notification.Action action, RemoteInput remoteInput, List<CharSequence> labels) {
        this.action = action;
        this.remoteInput = remoteInput;
        // The intent is read from action once, here, so a null action throws at construction.
        this.pendingIntent = action.actionIntent;
        this.labels = labels;
    }
}
