package app.launcher;

import android.service.notification.StatusBarNotification;

/** Watches what happens while the home screen is in the background. */
public final class BackgroundMonitor {
    /** A notification posted while the home screen was in the background. */
    public static final class BackgroundEvent {
        public final StatusBarNotification notification;

        /**
         * Keeps the notification as it was posted.
         */
        public BackgroundEvent(StatusBarNotification notification) {
            this.notification = notification;
        }
    }
}
