package app.launcher

import android.content.SharedPreferences
import android.os.Handler

/** What the silent-notification setup works with: the permission request, the main handler and the settings. */
class NotificationSetupHost(
    val permissionChecker: PermissionChecker2,
    val handler: Handler,
    val preferences: SharedPreferences,
)
