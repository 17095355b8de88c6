package app.launcher

import android.content.pm.LauncherApps
import android.os.UserManager

/** The launcher activities and pinned shortcuts of every profile, as the system reports them now. */
class InstalledItems(
    private val launcherApps: LauncherApps,
    private val userManager: UserManager,
    private val packageRepository: PackageRepository,
    private val refresher: ProfileRefresher,
) {
    /** Every launcher activity as an unsaved App row; the apps of a profile in quiet mode are disabled (0x200). */
    fun getAllEntries(): List<CachedAppInfo> = userManager.userProfiles.flatMap { handle ->
        val enabled = !userManager.isQuietModeEnabled(handle)
        // A null package lists every launcher activity of the profile. Quiet-mode apps are still
        // listed, only marked disabled.
        launcherApps.getActivityList(null, handle).map { AppItem(packageRepository.converter().convert(it, 0, enabled), null) }
    }

    /**
     * Only pinned shortcuts are kept, in the order getShortcuts gives them.
     */
    fun getPinnedItems(): ArrayList<PinnedItem> = refresher.getShortcuts().filter { it.isPinned() }.mapTo(ArrayList()) { PinnedItem(it) }
}
