package app.launcher;

/**
 * The stored fields an {@link AppShortcutItem} is built from. The getter names do not tell their
 * meaning; each says what it returns.
 */
public interface ShortcutInfoHolder {
    /** The item's id (the usage key id). */
    int getId();

    /** The package name. */
    String getOptions();

    /** The serial number of the user profile. */
    long getOptions2();

    /** The label. */
    String isAvailable();

    /** The section the item is listed under. */
    String refreshWithOptions();

    /** How it starts: 0 LauncherApps shortcut, 1 intents, 2 one intent, 3 template. */
    int getState();

    /** Whether the entry can be locked. */
    boolean isLaunchable();

    /** The activity the shortcut belongs to. */
    String getContainer();

    /** The flags. */
    int isPinnable();

    /** The launch intents as URIs, one a line. */
    String getActionType();

    /**
     * Nullable, so a holder need not have a row id; StoredShortcutHolder always gives one.
     */
    Long getRowId();

    /** The shortcut id LauncherApps knows it by. */
    String getShortcutId();
}
