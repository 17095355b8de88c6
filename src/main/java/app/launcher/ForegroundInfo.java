/*
 * Immutable value pairing a notification with its id and a foreground service type, compared and
 * hashed by all three fields.
 */
package app.launcher;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    /**
     * Arguments arrive as id, type, notification, which differs from the field order, so
     * positional callers must keep type before notification.
     */
    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForegroundInfo other = (ForegroundInfo) o;

        if (notificationId != other.notificationId) return false;
        if (foregroundServiceType != other.foregroundServiceType) return false;
        // notification must be non-null here and in hashCode, since both call its methods
        // directly.
        return notification.equals(other.notification);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix: id 1, type 0 and a notification hash h give (31*1 + 0)*31 +
        // h = 961 + h.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{" +
                "mNotificationId=" + notificationId +
                ", mForegroundServiceType=" + foregroundServiceType +
                ", mNotification=" + notification +
                '}';
    }
}
