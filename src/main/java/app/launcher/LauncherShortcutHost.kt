/*
 * Connects the launcher to the platform LauncherApps service and registers itself as its callback
 * as soon as it is built. Package events become PackageUserKey sets sent to the change listener,
 * while shortcut changes are collected for one second and then handed to the update listener as
 * one batch. Shortcut reads share one private query helper. That helper builds a ShortcutQuery,
 * turns a null or failed result into an empty list, and wraps each ShortcutInfo in a
 * ShortcutInfoWrapper tied to this host. Getters that cover every profile query each user handle
 * from UserProfileSource and join the results. Launch, icon and pin calls go straight to
 * LauncherApps and rethrow chosen platform exceptions as NougatShortcutOpException.
 */
package app.launcher

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.DeadSystemException
import android.os.Process
import android.os.UserHandle
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.shortcut.NougatShortcutOpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Gestisce le operazioni sugli shortcut Android tramite [LauncherApps].
 *
 * - **Query** — legge gli shortcut dinamici, pinned e dichiarati nel manifest tramite
 *   [LauncherApps.ShortcutQuery], esponendoli come [ShortcutInfoWrapper].
 * - **Reactive sync** — ascolta gli eventi di [LauncherApps.Callback], raggruppa i cambiamenti
 *   degli shortcut con debounce da 1 secondo e li notifica a
 *   [ProfileRefresher.ShortcutUpdateListener]; notifica i cambiamenti dei package a
 *   [ProfileRefresher.ChangeListener].
 * - **Delegation** — delega icone, avvio shortcut, pin e avvio activity alle API di sistema.
 */
class LauncherShortcutHost(
    private val userProvider: UserProfileSource,
    private val context: Context,
    private val scope: CoroutineScope,
    private val idResolver: ShortcutIdResolver,
    private val shortcutConfig: ShortcutConfig,
    private val shortcutSource: ShortcutSource,
    private val promptSource: LauncherPromptSource,
) : LauncherApps.Callback(), ProfileRefresher {

    /**
     * Every shortcut, activity and launch call in this class goes through this single service
     * instance.
     */
    private val launcherApps =
        context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    /**
     * dispatchChange reads this with !!, so it must be set to a non-null listener before any
     * package event or pinned-sync result is dispatched.
     */
    private var changeListener: ProfileRefresher.ChangeListener? = null
    /**
     * Receives each batch from onShortcutsChanged; if it is null when the delay ends, that batch
     * is dropped.
     */
    private var updateListener: ProfileRefresher.ShortcutUpdateListener? = null
    /**
     * Holds the package/user keys of the current one-second window; it is null when no window is
     * open and is created by the first shortcut change.
     */
    private var pendingChanges: MutableSet<PackageUserKey>? = null

    // Shortcut dinamici, pinned e dichiarati nel manifest.
    private val queryFlags =
        (LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
            or LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
            or LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST)

    init {
        // Because registration happens in init, callbacks can arrive once construction finishes,
        // possibly before either listener is set.
        launcherApps.registerCallback(this)
    }

    override fun onPackageAdded(packageName: String, user: UserHandle) {
        // The log records whether the event concerns the profile this process runs in.
        AppLogger.info(
            "onPackageAdded: " + packageName + " user: " + user + " isDefaultUser: " +
                (user == Process.myUserHandle())
        )
        // Keys carry the user's serial number rather than the UserHandle, so listeners tell
        // profiles apart by that number.
        dispatchChange(
            setOf(PackageUserKey(packageName, userProvider.getSerialNumber(user))),
            ProfileRefresher.ShortcutChangeType.UPSERT,
        )
    }

    override fun onPackageChanged(packageName: String, user: UserHandle) {
        AppLogger.info("onPackageChanged: $packageName")
        dispatchChange(
            setOf(PackageUserKey(packageName, userProvider.getSerialNumber(user))),
            ProfileRefresher.ShortcutChangeType.UPSERT,
        )
    }

    override fun onPackageRemoved(packageName: String, user: UserHandle) {
        AppLogger.info("onPackageRemoved: $packageName")
        // A removal is reported as REMOVE_HIDE, the same type that syncPinnedShortcuts uses for
        // its hidden set.
        dispatchChange(
            setOf(PackageUserKey(packageName, userProvider.getSerialNumber(user))),
            ProfileRefresher.ShortcutChangeType.REMOVE_HIDE,
        )
    }

    override fun onPackagesAvailable(
        packageNames: Array<String>,
        user: UserHandle,
        replacing: Boolean,
    ) {
        AppLogger.info("onPackagesAvailable: ${packageNames.contentToString()}")
        notifyPackagesChanged(packageNames, user)
    }

    override fun onPackagesUnavailable(
        packageNames: Array<String>,
        user: UserHandle,
        replacing: Boolean,
    ) {
        // This event is only logged; unlike the available, suspended and unsuspended events, it
        // dispatches nothing.
        AppLogger.info("onPackagesUnavailable: ${packageNames.contentToString()}")
    }

    override fun onPackagesSuspended(packageNames: Array<String>, user: UserHandle) {
        super.onPackagesSuspended(packageNames, user)
        AppLogger.info("onPackagesSuspended: ${packageNames.contentToString()}")
        notifyPackagesChanged(packageNames, user)
    }

    override fun onPackagesUnsuspended(packageNames: Array<String>, user: UserHandle) {
        super.onPackagesUnsuspended(packageNames, user)
        AppLogger.info("onPackagesUnsuspended ${packageNames.contentToString()}")
        notifyPackagesChanged(packageNames, user)
    }

    override fun onShortcutsChanged(
        packageName: String,
        shortcuts: MutableList<ShortcutInfo>,
        user: UserHandle,
    ) {
        super.onShortcutsChanged(packageName, shortcuts, user)
        // With the shortcut manager flag off, shortcut changes are ignored and no batch starts;
        // the changed ShortcutInfo list is never read, only its package and user.
        if (!FeatureFlags.shortcutManagerEnabled) return
        pendingChanges = (pendingChanges ?: CopyOnWriteArraySet()).also {
            // A coroutine starts only when the add succeeds and leaves one element, which is the
            // first new key of a window; repeated and later keys just join the set. Example:
            // package A at 0 ms opens the window, B at 400 ms and A again at 600 ms only join, and
            // at about 1000 ms the listener receives {A, B}.
            if (it.add(PackageUserKey(packageName, userProvider.getSerialNumber(user))) && it.size == 1) {
                scope.launch {
                    // Raccoglie i cambiamenti per un secondo prima di notificarli.
                    delay(1000)
                    // The set is read after the delay so keys added during the wait are included;
                    // resetting it to null lets the next change open a new window.
                    val changes = pendingChanges
                    if (changes != null) {
                        updateListener?.onUpdate(changes)
                    }
                    pendingChanges = null
                }
            }
        }
    }

    override fun getAllShortcuts(): ArrayList<ShortcutInfoRecord> {
        val users = userProvider.getUserHandles()
        val appended = ArrayList<ShortcutInfoRecord>()
        // With one profile the query result is returned as is; otherwise each profile's results
        // are appended in the order getUserHandles gives them.
        if (users.size == 1) {
            val userHandle = users.first()
            // The query flags add FLAG_GET_KEY_FIELDS_ONLY on top of dynamic, pinned and manifest,
            // unlike getShortcuts and getShortcutsForUser, which use the three match flags only.
            return queryShortcuts(queryFlags or LauncherApps.ShortcutQuery.FLAG_GET_KEY_FIELDS_ONLY, null, userHandle)
        }
        for (user in users) {
            appended += queryShortcuts(queryFlags or LauncherApps.ShortcutQuery.FLAG_GET_KEY_FIELDS_ONLY, null, user)
        }
        return appended
    }

    override fun getShortcutsForUser(
        user: UserHandle,
    ): ArrayList<ShortcutInfoRecord> {
        // Covers every package of the given user; a failed query yields an empty list through
        // queryShortcuts.
        return queryShortcuts(queryFlags, null, user)
    }

    override fun startAppDetails(packageKey: PackageUserHandle, className: String?, sourceBounds: Rect, startActivityOptions: Bundle?) {
        // A null className is passed as an empty string so the ComponentName can still be built.
        val component = ComponentName(packageKey.packageName, className.orEmpty())
        // ActivityNotFoundException is caught before the generic Exception. A missing details
        // screen therefore shows the start-error message, and any other failure shows the
        // unknown-error toast; nothing is rethrown.
        try {
            launcherApps.startAppDetailsActivity(
                /* component = */ component,
                /* user = */ packageKey.user,
                /* sourceBounds = */ sourceBounds,
                /* opts = */ startActivityOptions
            )
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.showStartError(context)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getActivityList(packageKey: PackageUserHandle): List<LauncherActivityInfo> {
        // A null user gives an empty list without querying LauncherApps.
        return packageKey.user?.let { userHandle: UserHandle ->
            launcherApps.getActivityList(packageKey.packageName, userHandle)
        } ?: emptyList()
    }

    override fun isShortcutManagerAvailable(): Boolean {
        // Returns true when the shortcut manager flag is off. When the flag is on, the result is
        // the host-permission check, and a SecurityException or IllegalStateException is logged
        // and reported as false.
        var available = true
        if (FeatureFlags.shortcutManagerEnabled) {
            available = false
            try {
                available = launcherApps.hasShortcutHostPermission()
            } catch (e: SecurityException) {
                ErrorReporter.error(e, "Failed to make shortcut manager call")
            } catch (e: IllegalStateException) {
                ErrorReporter.error(e, "Failed to make shortcut manager call")
            }
        }
        return available
    }

    /**
     * Uses the same one-profile return and per-profile joining as getAllShortcuts, but without the
     * key-fields-only flag.
     */
    override fun getDynamicShortcuts(): ArrayList<ShortcutInfoRecord> {
        val users = userProvider.getUserHandles()
        val dynamicShortcuts = ArrayList<ShortcutInfoRecord>()
        if (users.size == 1) {
            // Only dynamic shortcuts are queried here.
            return queryShortcuts(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC, null, users.first())
        }
        for (user in users) {
            dynamicShortcuts += queryShortcuts(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC, null, user)
        }
        return dynamicShortcuts
    }

    /**
     * Limits the query to one package; with no ids passed, every matching shortcut of that package
     * is returned.
     */
    override fun getShortcutsForPackage(packageName: String, user: UserHandle): ArrayList<ShortcutInfoRecord> =
        queryShortcuts(queryFlags, packageName, user, null)

    override fun setUpdateListener(listener: ProfileRefresher.ShortcutUpdateListener?) {
        updateListener = listener
    }

    override fun setChangeListener(listener: ProfileRefresher.ChangeListener?) {
        changeListener = listener
    }

    override fun getAllActivities(): List<LauncherActivityInfo> {
        val users = userProvider.getUserHandles()
        if (users.size == 1) {
            val user: UserHandle? = users.first()
            // A null package name asks LauncherApps for the launcher activities of every package
            // in the profile; null entries in the user list add nothing.
            return user?.let { userHandle: UserHandle ->
                launcherApps.getActivityList(null as String?, userHandle)
            } ?: emptyList()
        }
        val appended = ArrayList<LauncherActivityInfo>()
        for (user: UserHandle? in users) {
            appended += user?.let { userHandle: UserHandle ->
                launcherApps.getActivityList(null as String?, userHandle)
            } ?: emptyList()
        }
        return appended
    }

    override fun setPinned(packageKey: PackageUserHandle, shortcutId: String, isPinned: Boolean) {
        val packageName = packageKey.packageName
        // A missing user is reported with code 2 before any query runs.
        val userHandle = packageKey.user ?: throw NougatShortcutOpException(2, "User is null", null)
        // The new pinned list is built from the ids that this query returns for the package, and
        // it is then sent back in full; pinShortcuts replaces the whole pinned set, so any id left
        // out of the list is unpinned.
        // A failed query is an error (code 1), not an empty pinned set that would unpin the rest.
        val shortcuts = try {
            val query = LauncherApps.ShortcutQuery().setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED).setPackage(packageName)
            launcherApps.getShortcuts(query, userHandle) ?: emptyList()
        } catch (e: RuntimeException) {
            throw NougatShortcutOpException(1, null, e)
        }
        val pinned = shortcuts.map { it: ShortcutInfo ->
            it.id
        } as MutableList<String>
        // Unpinning an id that is not in the list makes remove return false, which throws code 2
        // without calling pinShortcuts. Example: with pinned [a, b], pinning c sends [a, b, c] and
        // unpinning b sends [a].
        val changed = if (isPinned) pinned.add(shortcutId) else pinned.remove(shortcutId)
        if (!changed) {
            throw NougatShortcutOpException(2, "Pin state already set", null)
        }
        try {
            // Only SecurityException, IllegalStateException and IllegalArgumentException are
            // wrapped as code 1; any other exception from pinShortcuts propagates unchanged.
            ShortcutPinner.pinShortcuts(launcherApps, packageName, pinned, userHandle)
        } catch (e: SecurityException) {
            throw NougatShortcutOpException(1, null, e)
        } catch (e: IllegalStateException) {
            throw NougatShortcutOpException(1, null, e)
        } catch (e: IllegalArgumentException) {
            throw NougatShortcutOpException(1, null, e)
        }
    }

    override fun resolveActivity(componentName: ComponentUserKey): LauncherActivityInfo? {
        val component = componentName.component
        val packageName = component.packageName
        val user = componentName.user
        // Lists the activities of the component's package for its user and returns the one whose
        // ComponentName equals the requested one; it returns null when the user is null or nothing
        // matches.
        val componentActivitiesList = user?.let { userHandle: UserHandle ->
            launcherApps.getActivityList(packageName, userHandle)
        } ?: emptyList()
        val iterator = componentActivitiesList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity.componentName == component) {
                return activity
            }
        }
        return null
    }

    override fun startActivity(componentName: ComponentUserKey, sourceBounds: Rect?, startActivityOptions: Bundle?) {
        // Nothing is caught here, so launch failures reach the caller, unlike in startAppDetails.
        launcherApps.startMainActivity(
            /* component = */ componentName.component,
            /* user = */ componentName.user,
            /* sourceBounds = */ sourceBounds,
            /* activityOptions = */ startActivityOptions
        )
    }

    override fun getShortcuts(): ArrayList<ShortcutInfoRecord> {
        val users = userProvider.getUserHandles()
        val appended = ArrayList<ShortcutInfoRecord>()
        if (users.size == 1) {
            val user = users.first()
            return queryShortcuts(queryFlags, null, user)
        }
        for (user in users) {
            appended += queryShortcuts(queryFlags, null as String?, user)
        }
        return appended
    }

    override fun createShortcutIntentSender(launchableActivity: LauncherActivityInfo): IntentSender? {
        return try {
            // A SecurityException becomes a null result; other exceptions propagate.
            launcherApps.getShortcutConfigActivityIntent(launchableActivity)
        } catch (e: SecurityException) {
            null
        }
    }

    override fun getShortcut(user: UserHandle?, packageName: String, id: String): ShortcutInfoRecord? {
        if (user == null) {
            return null
        }
        // The id list takes effect because a package is given; the first wrapped match is
        // returned, and both no match and a failed query give null.
        return queryShortcuts(queryFlags, packageName, user, listOf(id)).firstOrNull()
    }

    override fun getLauncherActivities(activityFilter: ActivityFilter): Collection<ActivityRecord> {
        val pm = context.packageManager
        // With the compat flag, config activities come from LauncherApps for each profile;
        // otherwise they come from one PackageManager query for ACTION_CREATE_SHORTCUT.
        if (FeatureFlags.launcherAppsCompat) {
            val defaultUser = userProvider.getCurrentUser()
            val appended = ArrayList<ActivityRecord>()
            for (user in userProvider.getUserHandles()) {
                val isDefaultUser = defaultUser == user
                for ((position, activityInfo) in launcherApps.getShortcutConfigActivityList(null, user).withIndex()) {
                    val targetSdk = activityInfo.applicationInfo.targetSdkVersion
                    // Profiles other than the current user add only apps that target API 26
                    // (Android O) or later, while every entry of the current user is kept.
                    // position is the index within that profile's list, so it starts again at 0
                    // for each profile.
                    if (isDefaultUser || targetSdk >= Build.VERSION_CODES.O) {
                        val fromLauncherInfo = ActivityRecord.LauncherActivity(
                            activityInfo,
                            position,
                            activityFilter,
                            shortcutConfig.userProvider
                        )
                        appended.add(fromLauncherInfo)
                    }
                }
            }
            return appended
        }
        val resolveInfos = pm.queryIntentActivities(Intent(Intent.ACTION_CREATE_SHORTCUT), 0)
        val filtered = ArrayList<ActivityRecord>()
        // index follows the order PackageManager returns. These records take their user provider
        // from idResolver, while the compat branch takes it from shortcutConfig.
        resolveInfos.forEachIndexed { index, resolveInfo ->
            filtered.add(
                ActivityRecord.ResolvedActivity(
                    componentInfo = resolveInfo.activityInfo,
                    pm = pm,
                    index = index,
                    filter = activityFilter,
                    userProvider = idResolver.userProvider
                )
            )
        }
        return filtered
    }

    override fun loadIcon(shortcutInfo: ShortcutInfo, iconSize: Int): Drawable? {
        return try {
            // Any exception from loading the icon, checked or unchecked, is wrapped as code 1, so
            // callers see a single exception type.
            launcherApps.getShortcutIconDrawable(
                /* shortcutInfo = */ shortcutInfo,
                /* iconSize = */ iconSize
            )
        } catch (e: Exception) {
            throw NougatShortcutOpException(1, null, e)
        }
    }

    override fun startShortcut(packageName: String, shortcutId: String, sourceBounds: Rect?, startActivityOptions: Bundle?, user: UserHandle) {
        try {
            // Only the three listed exception types are wrapped as code 1; any other failure
            // propagates as is.
            launcherApps.startShortcut(packageName, shortcutId, sourceBounds, startActivityOptions, user)
        } catch (e: SecurityException) {
            throw NougatShortcutOpException(1, null, e)
        } catch (e: IllegalStateException) {
            throw NougatShortcutOpException(1, null, e)
        } catch (e: ActivityNotFoundException) {
            throw NougatShortcutOpException(1, null, e)
        }
    }

    override fun syncPinnedShortcuts() {
        // Runs asynchronously in scope and computes the diff on the IO dispatcher. Results are
        // then dispatched on the scope's own context in the order deleted, disabled, upserted,
        // hidden, and empty categories are skipped.
        scope.launch {
            val sync = PinnedShortcutSync(
                this@LauncherShortcutHost,
                shortcutSource.shortcutDao,
                shortcutSource.itemStore,
                shortcutSource.packageCache,
                shortcutSource.preferences,
            )
            val diff = withContext(Dispatchers.IO) { sync.compute() }
            if (diff.deleted.isNotEmpty()) {
                dispatchChange(diff.deleted.toPackageKeys(), ProfileRefresher.ShortcutChangeType.REMOVE_DELETE)
            }
            if (diff.disabled.isNotEmpty()) {
                dispatchChange(diff.disabled.toPackageKeys(), ProfileRefresher.ShortcutChangeType.REMOVE_DISABLE)
            }
            if (diff.upserted.isNotEmpty()) {
                dispatchChange(diff.upserted.toPackageKeys(), ProfileRefresher.ShortcutChangeType.UPSERT)
            }
            if (diff.hidden.isNotEmpty()) {
                dispatchChange(diff.hidden.toPackageKeys(), ProfileRefresher.ShortcutChangeType.REMOVE_HIDE)
            }
        }
    }

    /**
     * Notifica il [ProfileRefresher.ChangeListener] con i package aggiornati come UPSERT.
     */
    private fun notifyPackagesChanged(packageNames: Array<String>, user: UserHandle) {
        // Every name shares one serial number. A single name becomes a one-element set, several
        // names fill a CopyOnWriteArraySet that drops duplicate names, and an empty array still
        // dispatches an empty set.
        val userId = userProvider.getSerialNumber(user)
        dispatchChange(
            if (packageNames.size == 1) {
                setOf(PackageUserKey(packageNames.single(), userId))
            } else {
                CopyOnWriteArraySet<PackageUserKey>().apply {
                    for (name in packageNames) {
                        add(PackageUserKey(name, userId))
                    }
                }
            },
            ProfileRefresher.ShortcutChangeType.UPSERT,
        )
    }

    private fun dispatchChange(components: Set<PackageUserKey>, type: ProfileRefresher.ShortcutChangeType) {
        // Throws NullPointerException if setChangeListener has not supplied a listener; the
        // listener runs synchronously on the calling thread.
        changeListener!!.onChanged(components, type)
    }

    private fun queryShortcuts(
        flags: Int,
        packageName: String?,
        user: UserHandle,
        shortcutIds: List<String>? = null,
    ): ArrayList<ShortcutInfoRecord> {
        // The package, activity and id filters are set only when a package is given; with
        // packageName null, shortcutIds is ignored and the query spans all packages of the user.
        val query = LauncherApps.ShortcutQuery().apply {
            setQueryFlags(flags)
            if (packageName != null) {
                setPackage(packageName)
                setActivity(null)
                setShortcutIds(shortcutIds)
            }
        }
        // A null result, a DeadSystemException or any RuntimeException all give an empty list,
        // which callers receive exactly as they would an absence of shortcuts.
        val shortcutList = try {
            launcherApps.getShortcuts(query, user) ?: emptyList()
        } catch (e: DeadSystemException) {
            emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
        // Each result is wrapped in a ShortcutInfoWrapper that receives the user provider and this
        // host.
        return shortcutList.mapTo(ArrayList<ShortcutInfoRecord>()) { shortcut ->
            ShortcutInfoWrapper(
                userProvider,
                this,
                shortcut,
            )
        }
    }

    /**
     * Turns components into package keys, so several components of one package under the same user
     * become one key. Example: two activities of package P for user 0 yield {P/0}.
     */
    private fun HashSet<ComponentKey>.toPackageKeys(): Set<PackageUserKey> {
        if (size == 1) {
            val component = first()
            return setOf(PackageUserKey(component.component.packageName, component.user))
        }
        return CopyOnWriteArraySet<PackageUserKey>().apply {
            for (component in this@toPackageKeys) {
                add(PackageUserKey(component.component.packageName, component.user))
            }
        }
    }
}
