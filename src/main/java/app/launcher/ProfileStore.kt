/*
 * Tracks package entries and pauses or resumes them from a stored per-package state. At
 * construction it registers itself with the profile manager and the broadcast listener. On each
 * app change it finds matching entries and launches a coroutine per entry, which reads the state
 * on the IO dispatcher before it pauses or resumes. It also resolves app info, falling back to the
 * package manager, and syncs pinned shortcuts when a managed profile is added or removed.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tracks a list of package entries and pauses or resumes them
 * as the matching apps are added, changed or removed.
 */
class ProfileStore(
    private val scope: CoroutineScope,
    private val context: Context,
    private val repository: AppStateRepository,
    val profileManager: ProfileManager,
    val refresher: ProfileRefresher,
    private val settings: Settings2,
    listener: ProfileChangeListener
) : ItemListener, ProfileChangeListener.Listener {

    /**
     * Only addListener appends and nothing removes, so duplicates are kept and every added entry
     * stays tracked for the store's lifetime.
     */
    private val entries = arrayListOf<PackageEntry>()

    init {
        profileManager.addListener(this)
        listener.addListener(this)
    }

    /**
     * The state check runs later in a coroutine, so paused may still be false when this returns.
     */
    fun addListener(entry: PackageEntry) {
        entries += entry
        scope.launch {
            if (isAppEnabled(entry.packageName)) {
                entry.pause()
            }
        }
    }

    fun getAppInfo(key: AppKey): CachedAppInfo? {
        // A unique match from the profile manager wins; otherwise the info is built from package
        // manager metadata, and an unknown package yields null.
        val info = profileManager.findUniqueApp(key)
        if (info != null) return info

        val pm = context.packageManager
        val appInfo = try {
            pm.getApplicationInfo(key.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val item = PackageAppInfo(
            appInfo,
            pm,
            key.user,
            settings.userKey
        )
        // Returns the cached app with the same channelInfo as the fresh item when one exists,
        // otherwise the fresh item.
        val cached = profileManager.findAppsByComponent(key).find { it.channelInfo == item.channelInfo }

        return cached ?: item
    }

    override fun onProfileBroadcast(intent: Intent, action: String) {
        if (action == Intent.ACTION_MANAGED_PROFILE_REMOVED
            || action == Intent.ACTION_MANAGED_PROFILE_ADDED
        ) {
            refresher.syncPinnedShortcuts()
        }
    }

    /**
     * Pauses the entries of added or changed apps that are enabled,
     * and resumes the entries of removed apps that are not.
     */
    override fun onAppsChanged(
        added: Set<CachedAppInfo>,
        changed: Set<CachedAppInfo>,
        removed: Set<CachedAppInfo>
    ) {
        (added + changed)
            .filter { it.status.code == 0 }
            .forEach { data ->
                entries
                    .filter { data.appInfo.packageName == it.packageName }
                    .filterNot { it.paused }
                    .forEach {
                        // The paused filter runs before launch, so two quick events can both pause
                        // one entry; this is harmless because pause only sets the flag.
                        scope.launch {
                            if (isAppEnabled(it.packageName)) {
                                it.pause()
                            }
                        }
                    }
            }

        // Removed apps resume only entries that are paused and whose stored state is no longer 1.
        removed
            .filter { it.status.code == 0 }
            .forEach { data ->
                entries
                    .filter { data.appInfo.packageName == it.packageName }
                    .filter { it.paused }
                    .forEach {
                        scope.launch {
                            if (!isAppEnabled(it.packageName)) {
                                it.resume()
                            }
                        }
                    }
            }
    }

    /**
     * Only a stored state of exactly 1 counts as enabled.
     */
    private suspend fun isAppEnabled(key: String) = withContext(Dispatchers.IO) {
        repository.getAppState(key) == 1
    }

    open class PackageEntry(val packageName: String) {
        @JvmField
        var paused: Boolean = false

        open fun pause() {
            paused = true
        }

        open fun resume() {
            paused = false
        }
    }

    companion object
}
