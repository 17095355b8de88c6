/*
 * Declares the launcher's access to activities and shortcuts across user profiles. Queries return
 * ShortcutInfoRecord or LauncherActivityInfo lists, the start methods open activities, app details
 * or shortcuts, and two setters each take one nullable listener that is told of changes.
 */
package app.launcher

import android.content.IntentSender
import android.content.pm.LauncherActivityInfo
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.UserHandle

/** The launcher's access to the apps and shortcuts of every profile; LauncherShortcutHost is the one implementation. */
interface ProfileRefresher {
    fun getAllShortcuts(): ArrayList<ShortcutInfoRecord>
    fun getShortcutsForUser(user: UserHandle): ArrayList<ShortcutInfoRecord>
    fun startAppDetails(packageKey: PackageUserHandle, className: String?, sourceBounds: Rect, startActivityOptions: Bundle?)
    fun getActivityList(packageKey: PackageUserHandle): List<LauncherActivityInfo>
    fun isShortcutManagerAvailable(): Boolean
    fun getDynamicShortcuts(): ArrayList<ShortcutInfoRecord>
    /**
     * PrefetchScope calls this inside Dispatchers.IO for one package and user and keeps the list
     * until the app's popup takes it, so an implementation is called off the main thread there.
     */
    fun getShortcutsForPackage(packageName: String, user: UserHandle): ArrayList<ShortcutInfoRecord>
    fun setUpdateListener(listener: ShortcutUpdateListener?)
    /**
     * ProfileSync sets this and launches a full profile sync on any call, whatever packages and
     * change type it is given.
     */
    fun setChangeListener(listener: ChangeListener?)
    fun getAllActivities(): List<LauncherActivityInfo>
    fun setPinned(packageKey: PackageUserHandle, shortcutId: String, isPinned: Boolean)
    fun resolveActivity(componentName: ComponentUserKey): LauncherActivityInfo?
    fun startActivity(componentName: ComponentUserKey, sourceBounds: Rect?, startActivityOptions: Bundle?)
    fun getShortcuts(): ArrayList<ShortcutInfoRecord>
    fun createShortcutIntentSender(launchableActivity: LauncherActivityInfo): IntentSender?
    fun getShortcut(user: UserHandle?, packageName: String, id: String): ShortcutInfoRecord?
    fun getLauncherActivities(activityFilter: ActivityFilter): Collection<ActivityRecord>
    fun loadIcon(shortcutInfo: ShortcutInfo, iconSize: Int): Drawable?
    fun startShortcut(packageName: String, shortcutId: String, sourceBounds: Rect?, startActivityOptions: Bundle?, user: UserHandle)
    fun syncPinnedShortcuts()

    /** Hears that packages of a profile were added, changed or removed, or that their pinned shortcuts changed. */
    fun interface ChangeListener {
        // The set may hold several packages, each paired with its user, for one kind of change.
        fun onChanged(packages: Set<PackageUserKey>, type: ShortcutChangeType)
    }

    /** Hears a batch of packages whose shortcuts changed. */
    fun interface ShortcutUpdateListener {
        fun onUpdate(packages: Set<PackageUserKey>)
    }

    enum class ShortcutChangeType { UPSERT, REMOVE_HIDE, REMOVE_DELETE, REMOVE_DISABLE }
}
