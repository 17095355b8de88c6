package app.launcher

import android.content.pm.ActivityInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageManager

/** An activity that creates shortcuts, as LauncherApps or the package manager lists it. */
sealed class ActivityRecord(val position: Int, val filter: ActivityFilter, val userProvider: ActionContext.EntryType) {
    /** A shortcut-config activity from LauncherApps (API 26 and later). */
    class LauncherActivity(val info: LauncherActivityInfo, pos: Int, filter: ActivityFilter, userProvider: ActionContext.EntryType) :
        ActivityRecord(pos, filter, userProvider)

    /** An ACTION_CREATE_SHORTCUT activity from the package manager. */
    class ResolvedActivity(val componentInfo: ActivityInfo, val pm: PackageManager, index: Int, filter: ActivityFilter, userProvider: ActionContext.EntryType) :
        ActivityRecord(index, filter, userProvider)
}
