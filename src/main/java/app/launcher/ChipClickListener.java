/*
 * Handles a tap on a notification action chip by launching the action's pending intent through
 * SettingsGate from the tapped view. When that launch reports failure, it shows the start-error
 * message.
 */
package app.launcher;

import android.view.View;

import dralalio.launcher.notification.NotificationListener;

/** An action chip of an expanded notification: fires the action's intent. */
public final class ChipClickListener implements View.OnClickListener {
    private final NotificationAction action;

    public ChipClickListener(NotificationItem item, NotificationListener listener, ContentModel content, NotificationAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (!SettingsGate.tryLaunch(view.getContext(), view, action.pendingIntent, null)) {
            ErrorReporter.showStartError(view.getContext());
        }
    }
}
