package app.launcher;

/**
 * The notification-dots state the notification prompts read; the dots controller implements it
 * and tells its listeners when the notification listener pauses, breaks or goes away.
 */
public interface SettingsRepository {
    void registerListener(Listener listener);

    boolean isNotificationsEnabled();

    boolean isDotsEnabled();

    boolean isListenerBroken();

    boolean hasNotificationAccess();

    /**
     * Tells a broken listener (onListenerBroken) apart from one that is gone (onDestroy).
     */
    interface Listener {
        void onPause();

        void onListenerBroken();

        void onDestroy();
    }
}
