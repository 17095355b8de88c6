package app.launcher

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/** App info read from the package manager for an app the item cache does not hold. */
class PackageAppInfo(info: ApplicationInfo, pm: PackageManager, user: Long, val ownUser: Long) : CachedAppInfo {
    override val appInfo = AppKey(info.packageName, user)
    /**
     * Status 1 for a disabled app, 0 for an enabled one.
     */
    override val status = CachedAppInfo.Status(if (info.enabled) 0 else 1)
    /**
     * Null when the package has no launcher entry.
     */
    override val channelInfo: ComponentName? = pm.getLaunchIntentForPackage(info.packageName)?.component
    /** When the package was last updated. */
    val timestamp: Long by lazy { pm.getPackageInfo(info.packageName, 0).lastUpdateTime }
    /** The package's ApplicationInfo flags. */
    val flags = info.flags.toLong()
}
