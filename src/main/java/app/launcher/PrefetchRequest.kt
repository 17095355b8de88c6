package app.launcher

import android.content.Context
import android.os.UserHandle

/** What is read ahead: one app's shortcuts (PrefetchAction), or those of a page of the home list's apps (PrefetchJob). */
class PrefetchRequest private constructor(
    val packageName: String,
    val context: Context?,
    val pageIndex: Int,
    val user: UserHandle?,
) {
    /** The app whose shortcuts PrefetchAction reads ahead. */
    constructor(packageName: String) : this(packageName, null, 0, null)

    /** Page [pageIndex] of the home list's apps of [user]; [context] finds the apps' users. */
    constructor(context: Context, pageIndex: Int, user: UserHandle?) : this("", context, pageIndex, user)
}
