/*
 * Serves the ShortcutRepository contract from the Room database, from LauncherApps (through
 * ProfileRefresher and directly) and from collaborators that Koin injects. Queries wrap platform
 * shortcut records in PlatformShortcutHolder, then in AppShortcutItem. An accepted pin request
 * becomes a ShortcutRow that is written in an items transaction and wrapped through
 * StoredShortcutHolder. The suspending contract methods are bridged to their continuations with
 * startCoroutineUninterceptedOrReturn, so each one returns either its result or the suspension
 * marker.
 */
package app.launcher

import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.LauncherApps.PinItemRequest
import android.graphics.Rect
import android.os.Bundle
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import dralalio.launcher.savesystem.Database
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.ShortcutAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The shortcuts stored in the launcher's database, and the app shortcuts the system lists: queried,
 * started, pinned (a pin request is accepted and stored) and removed.
 */
class ShortcutsRepository(private val database: Database) : ShortcutRepository, KoinComponent {
    /**
     * These are resolved lazily from Koin on first access, not when the repository is constructed.
     */
    private val context: Context by inject()
    private val refresher: ProfileRefresher by inject()
    private val items: ProfileManager by inject()
    /**
     * Each AppShortcutItem built here is given this entry type.
     */
    private val entryType: ActionContext.EntryType by inject()

    /**
     * Reads every stored row synchronously on the calling thread.
     */
    fun getShortcuts(): List<ShortcutRow> = database.shortcutDao().getAll()

    override fun isAvailable(): Boolean = refresher.isShortcutManagerAvailable()

    /** The app's dynamic shortcuts, with the manifest and pinned ones when asked for. */
    override fun queryShortcuts(app: CachedAppInfo, includeManifest: Boolean, includePinned: Boolean): List<ActionContext> {
        // The app records its user as a profile serial number. A serial that matches no current
        // profile gives null, so the result is an empty list and no shortcuts are queried.
        val user = context.getSystemService(UserManager::class.java)!!.getUserForSerialNumber(app.appInfo.user) ?: return emptyList()
        // Dynamic shortcuts are always kept; the flags only add more. For example, a pinned
        // shortcut declared in the manifest is kept when either includeManifest or includePinned
        // is true.
        return refresher.getShortcutsForPackage(app.appInfo.packageName, user)
            .filter { it.isDynamic() || (includeManifest && it.isDeclaredInManifest()) || (includePinned && it.isPinned()) }
            .map { AppShortcutItem(PlatformShortcutHolder(it), entryType) }
    }

    /**
     * Asks only for the launcher's own user. A null result from the system becomes an empty list,
     * and the shortcuts are copied into a new ArrayList.
     */
    override fun queryPinned(query: LauncherApps.ShortcutQuery): ArrayList<*> =
        ArrayList(context.getSystemService(LauncherApps::class.java)!!.getShortcuts(query, Process.myUserHandle()).orEmpty())

    override fun loadIcons(item: ActionContext, continuation: Continuation<List<ActionContext>>): Any? =
        throw UnsupportedOperationException("loadIcons has no caller")

    /**
     * Starting the shortcut, and any failure to start it, is left entirely to the refresher.
     */
    override fun startShortcut(packageName: String, id: String, sourceBounds: Rect?, extras: Bundle?, user: UserHandle) =
        refresher.startShortcut(packageName, id, sourceBounds, extras, user)

    override fun addShortcut(shortcutResult: ActionContext, shortcutItem: ActionResult?, continuation: Continuation<AppShortcutItem>): Any? =
        throw UnsupportedOperationException("addShortcut has no caller")

    /** Another app's request to pin its shortcut: accepted, then stored as a Shortcut row with the items; null when refused. */
    override fun acceptPinRequest(request: PinItemRequest, already: ActionResult?, continuation: Continuation<AppShortcutItem?>): Any? =
        suspend { acceptPin(request) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Returns null, with nothing stored, when the request carries no shortcut info or accept()
     * refuses it. accept() runs before the row is built, so a refused pin leaves no row behind.
     */
    private suspend fun acceptPin(request: PinItemRequest): AppShortcutItem? {
        val info = request.shortcutInfo ?: return null
        if (!request.accept()) return null
        val row = ShortcutRow().apply {
            packageName = info.`package`
            className = info.activity?.className
            // The row stores the profile's serial number narrowed to an Int, not the UserHandle.
            user = context.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(info.userHandle).toInt()
            shortcutId = info.id
            // Uses the short label when there is one and otherwise the long label; it is null when
            // both are missing. originalLabel keeps this first value.
            label = (info.shortLabel ?: info.longLabel)?.toString()
            originalLabel = label
            longLabel = info.longLabel?.toString()
            rank = info.rank
            // The time of acceptance, not the shortcut's own last-changed time.
            timeStamp = System.currentTimeMillis()
        }
        // The row is added before the item is built, so the returned item reads the same row
        // object that was stored.
        items.withTransaction(0) { it.addShortcut(row) }
        return AppShortcutItem(StoredShortcutHolder(row), entryType)
    }

    override fun refreshAll(continuation: Continuation<AppShortcutItem>): Any? = throw UnsupportedOperationException("refreshAll has no caller")

    /** Deletes the stored row of the shortcut. */
    override fun removeShortcut(item: AppShortcutItem, continuation: Continuation<Unit>): Any? =
        suspend { items.withTransaction(0) { it.remove(ItemId(2, item.usageKey.id)) } }.startCoroutineUninterceptedOrReturn(continuation)

    /** Sets the shortcut's pinned state with the system; a refused change throws NougatShortcutOpException. */
    override fun updateShortcut(item: AppShortcutItem, flag: Boolean, continuation: Continuation<AppShortcutItem>): Any? {
        // The item's profile and shortcutId identify the shortcut to the system.
        refresher.setPinned(item.profile, item.shortcutId, flag)
        // Returns the same item, unchanged; it is not queried again after the change.
        return item
    }

    override fun sendToSesame(
        sesameShortcut: SesameShortcut, actions: ShortcutAction?, fromFlags: SesameOptions?, continuation: Continuation<AppShortcutItem>
    ): Any? = throw UnsupportedOperationException("sendToSesame has no caller")
}
