package app.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/** The launchable activities installed on the device, as the package manager lists them. */
class AppsRepository(private val context: Context) {
    /**
     * One ResolveInfo per MAIN/LAUNCHER activity of this user; an empty list when none match.
     */
    fun getApps(): List<ResolveInfo> =
        context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0
        )
}
