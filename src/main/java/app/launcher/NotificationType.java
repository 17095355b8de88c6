package app.launcher;

/** The notification-dot prompts; InputMapper switches on this declaration order. */
public enum NotificationType {
    /**
     * Don't reorder: InputMapper depends on the ordinals.
     */
    NOTIFICATION_ENABLE_DOTS,
    NOTIFICATION_NO_PERMISSION,
    NOTIFICATION_LISTENER_BROKEN
}
