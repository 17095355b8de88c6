package app.launcher

import android.content.ComponentName

/** What is known of an installed app: its package in a profile, whether it is enabled, and its launch activity. */
interface CachedAppInfo {
    val appInfo: AppKey
    val status: Status
    val channelInfo: ComponentName?

    /** Code 0: enabled; 1: disabled. */
    class Status(val code: Int)
}
