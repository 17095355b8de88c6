/*
 * Lists the launcher activities of every user profile by asking LauncherApps for each profile
 * handle and flattening the results into one list, in profile order.
 */
package app.launcher

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps

/** The launcher activities of every user profile. */
class ActiveItemSource(private val launcherApps: LauncherApps, private val profiles: UserProfileSource) {
    fun activities(): List<LauncherActivityInfo> =
            profiles.getUserHandles().flatMap { launcherApps.getActivityList(null, it) }
}
