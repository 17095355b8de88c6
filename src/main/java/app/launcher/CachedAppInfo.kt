package app.launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.provider.MediaStore
import org.koin.core.context.GlobalContext

/** What is known of an installed app: its package in a profile, whether it is enabled, and its launch activity. */
interface CachedAppInfo {
    val appInfo: AppKey
    val status: Status
    val channelInfo: ComponentName?

    /** The launch activity in the app's profile; an app without one has an empty class name. */
    val activityInfo: ComponentKey
        get() = ComponentKey(channelInfo ?: ComponentName(appInfo.name, ""), appInfo.user)

    /** ":CAMERA"-style bits (ShortcutSetupCoroutine): the kinds of app whose intents the package answers. */
    val flagBits: Long
        get() {
            // Not cached: every read queries the package manager once per kind.
            val pm = GlobalContext.get().get<Context>().packageManager
            fun category(name: String) = Intent(Intent.ACTION_MAIN).addCategory(name)
            val kinds = mapOf(
                64L to category(Intent.CATEGORY_APP_BROWSER),
                16384L to category(Intent.CATEGORY_APP_CALENDAR),
                256L to Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                32768L to Intent(AlarmClock.ACTION_SHOW_ALARMS),
                2048L to category(Intent.CATEGORY_APP_CONTACTS),
                8192L to category(Intent.CATEGORY_APP_EMAIL),
                512L to category(Intent.CATEGORY_APP_GALLERY),
                1024L to Intent(Intent.ACTION_DIAL),
                4096L to category(Intent.CATEGORY_APP_MESSAGING),
            )
            // Each intent is copied before setPackage, so the map's intents stay unchanged. For
            // example, a package answering the browser and dial intents gives 64 or 1024 = 1088.
            return kinds.entries.filter { pm.queryIntentActivities(Intent(it.value).setPackage(appInfo.name), 0).isNotEmpty() }
                .fold(0L) { bits, kind -> bits or kind.key }
        }

    /** A disabled app (status 1, e.g. of a profile in quiet mode) counts as archived. */
    fun isArchived(): Boolean = status.code != 0

    /** Code 0: enabled; 1: disabled. */
    class Status(val code: Int)
}

/** The app's launch activity with its profile as a user handle. */
val CachedAppInfo.userKey: ComponentUserKey
    get() {
        val users = GlobalContext.get().get<Context>().getSystemService(android.os.UserManager::class.java)!!
        // The profile is kept as a serial number. getUserForSerialNumber gives null for a profile
        // no longer present.
        return ComponentUserKey(activityInfo.component, users.getUserForSerialNumber(activityInfo.user))
    }

/** The label of the app's launch activity, as the package manager gives it; the package name when it has none. */
val CachedAppInfo.label: CharSequence
    get() {
        val pm = GlobalContext.get().get<Context>().packageManager
        return try {
            pm.getActivityInfo(activityInfo.component, 0).loadLabel(pm)
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            // The package name is used when the activity is not found, such as after an uninstall.
            appInfo.name
        }
    }
