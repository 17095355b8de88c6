package app.launcher

import android.content.Intent
import android.content.pm.LauncherApps
import android.os.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the App table in step with the launcher activities of every user profile: new activities
 * are added, gone ones removed, and the apps of a profile in quiet mode are stored disabled (0x200).
 * It syncs at start-up (launcherSyncCoroutine) and again on every package or profile event.
 */
class ProfileSync(
    private val scope: CoroutineScope,
    private val launcherApps: LauncherApps,
    private val userManager: UserManager,
    private val profiles: UserProfileSource,
    refresher: ProfileRefresher,
    listener: ProfileChangeListener,
    private val store: ProfileStore,
    private val iconSyncer: IconSyncer,
) : ProfileChangeListener.Listener {

    /** One sync at a time: each reads the apps not stored yet after the one before has stored its own. */
    private val syncing = Mutex()

    init {
        // Both sources launch a whole sync. The mutex runs them one after another and does not
        // merge them.
        refresher.setChangeListener { _, _ -> scope.launch { syncProfiles(store) } }
        listener.addListener(this)
    }

    override fun onProfileBroadcast(intent: Intent, action: String) {
        scope.launch { syncProfiles(store) }
    }

    suspend fun syncProfiles(store: ProfileStore) = syncing.withLock {
        val cache = store.profileManager
        // The launcher activities with no App row yet, as unsaved rows (quiet ones disabled), then
        // the pinned shortcuts, which this sync leaves to PinnedShortcutSync.
        @Suppress("UNCHECKED_CAST")
        val fresh = withContext(Dispatchers.IO, FilterItemsCoroutine(iconSyncer, false, null) as suspend CoroutineScope.() -> List<Any>)
        cache.withTransaction(1) { transaction ->
            val stored = cache.getItemsCopy().filterNotNull()
            val seen = HashSet<ItemId>()
            // userProfiles includes the main user as well as work profiles.
            for (handle in userManager.userProfiles) {
                val serial = profiles.getSerialNumber(handle)
                val quiet = userManager.isQuietModeEnabled(handle)
                // A null package asks for every launcher activity of the user.
                for (info in launcherApps.getActivityList(null, handle)) {
                    val component = info.componentName
                    // A row matches on user serial, package and class. This linear search runs
                    // once per activity, so its cost grows with rows times activities.
                    val item = stored.find {
                        it.data.user == serial && it.data.packageName == component.packageName && it.data.className == component.className
                    }
                    // Sets or clears only 0x200 and keeps the other bits. In quiet mode 0x5
                    // becomes 0x205, and it returns to 0x5 when quiet mode ends.
                    val flags = if (quiet) (item?.flags ?: 0) or 0x200 else (item?.flags ?: 0) and 0x200.inv()
                    if (item != null) {
                        seen.add(item.id)
                        // A row is rewritten only when its flags change.
                        if (item.flags != flags) {
                            transaction.addApp(ActivityRowUpdate().apply {
                                id = item.data.id
                                packageName = item.data.packageName
                                className = item.data.className
                                user = item.data.user
                                this.flags = flags
                                customIconId = item.data.customIconId
                            })
                        }
                    }
                }
            }
            fresh.filterIsInstance<AppItem>().forEach { transaction.addApp(it.data) }
            // Only app rows are compared. Any row matching no current activity of any profile is
            // removed, including every row of a removed profile.
            stored.filter { it.id !in seen }.forEach { transaction.remove(it.id) }
        }
    }
}
