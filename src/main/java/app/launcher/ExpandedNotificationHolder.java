package app.launcher;

/** The popup row that is expanded now, or null. */
public final class ExpandedNotificationHolder {
    /**
     * Null when no row is expanded; it holds one row at a time.
     */
    public BatchedNotification dismissible;
}
