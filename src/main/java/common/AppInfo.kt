package common

import android.content.Context

/** The installed version of this app. */
class AppInfo(private val context: Context) {
    /**
     * Reads this app's own package. A missing versionName gives an empty string.
     */
    fun versionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
