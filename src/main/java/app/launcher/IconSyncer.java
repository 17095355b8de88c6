package app.launcher;

import dralalio.launcher.savesystem.Database;

/**
 * What the App table sync reads (FilterItemsCoroutine): the database whose resolver finds stored
 * rows, and the launcher activities and pinned shortcuts the system reports now.
 */
public final class IconSyncer {
    public final Database context;
    public final InstalledItems statusBarNotification;

    public IconSyncer(Database context, InstalledItems statusBarNotification) {
        this.context = context;
        this.statusBarNotification = statusBarNotification;
    }
}
