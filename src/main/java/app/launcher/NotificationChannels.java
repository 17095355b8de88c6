package app.launcher;

/** The notification channels that NotifierService receives; no member of it is called. */
public final class NotificationChannels {
    /**
     * No state; the instance is only passed along.
     */
    public NotificationChannels() {
    }
}
