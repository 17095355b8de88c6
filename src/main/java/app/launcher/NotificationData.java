package app.launcher;

/** What the popup and the dots read of one notification (NotificationItem). */
public interface NotificationData {
    boolean isDismissible();

    boolean isConversation();

    boolean hasGroup();

    PackageUserKey getUserKey(UserProfileSource userProfileSource);

    boolean isSilent();

    int getVisibility();

    CharSequence getChannelName();

    String getPackageName();

    String getChannelId();

    String getCategory();

    boolean hasChannelGroup();

    /**
     * Boxed, so callers must handle null.
     */
    Integer getImportance();
}
