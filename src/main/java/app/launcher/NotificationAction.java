/*
 * Holds a platform notification action together with its title, icon drawable and intent, copied
 * out by the companion's create.
 */
package app.launcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

public final class NotificationAction {
    public static final Companion Companion = new Companion();
    public final Notification.Action action;
    public final CharSequence title;
    public final Drawable icon;
    public final PendingIntent pendingIntent;

    public NotificationAction(Notification.Action action, CharSequence title, Drawable icon,
            PendingIntent pendingIntent) {
        this.action = action;
        this.title = title;
        this.icon = icon;
        this.pendingIntent = pendingIntent;
    }

    public static final class Companion {
        public static NotificationAction create(Notification.Action action, Context context) {
            Icon icon = action.getIcon();
            // The icon is turned into a Drawable with the given context when create runs, and an
            // action without an icon gets a null drawable.
            return new NotificationAction(action, action.title,
                    icon != null ? icon.loadDrawable(context) : null, action.actionIntent);
        }
    }
}
