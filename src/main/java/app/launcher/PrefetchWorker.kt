package app.launcher

import android.os.UserHandle
import android.os.UserManager

/** Reads ahead the shortcuts of one page of apps, for their long-press popups. */
object PrefetchWorker {
    /**
     * Page [PrefetchRequest.pageIndex] of [apps], [pageSize] apps of the request's user a page: each app's shortcuts
     * are read through [source]; returns them all, none when the user is not found.
     */
    @JvmStatic
    fun run(source: (String, UserHandle) -> List<ShortcutInfoRecord>, request: PrefetchRequest, apps: List<AppItem>, pageSize: Int): List<ShortcutInfoRecord> {
        // A request with no user has no page. The one built for PrefetchAction has none.
        val user = request.user ?: return emptyList()
        // Apps store the user's serial number, not the handle, so the handle is turned into its
        // serial before matching.
        val serial = request.context!!.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(user)
        // Pages count only this user's apps. With pageSize 10, page 2 drops 20 of them and reads
        // the next 10.
        return apps.filter { it.appKey.user == serial }.drop(request.pageIndex * pageSize).take(pageSize)
            .flatMap { source(it.appKey.packageName, user) }
    }
}
