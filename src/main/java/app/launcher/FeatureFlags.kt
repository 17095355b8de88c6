package app.launcher

import android.os.Build

/** Platform features the launcher may use on this device. */
object FeatureFlags {
    /** The home layout keeps clear of the system gesture insets (WindowInsets.Type.systemGestures, Android 10). */
    @JvmField
    val insetMarginsEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** UserManager.requestQuietModeEnabled exists from Android 9. */
    @JvmField
    val quietModeToggle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** A profile is asked to change only when its quiet mode differs (UserManager.isQuietModeEnabled, Android 7). */
    @JvmField
    val quietModeRequiresCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Quiet profiles are shown paused from Android 7. */
    @JvmField
    val quietModeBadge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** VibrationEffect.createWaveform exists from Android 8.0. */
    @JvmField
    val useWaveformEffects = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** VibrationEffect.createPredefined exists from Android 10. */
    @JvmField
    val usePredefinedEffects = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Asks for the home role through the system's role chooser, where a remote value allows it (API 29+). */
    @JvmField
    val USE_NEW_SET_DEFAULT_LAUNCHER_PROMPT = Build.VERSION.SDK_INT >= 29

    /** PendingIntent.FLAG_IMMUTABLE exists from API 23. */
    @JvmField
    val immutableIntents = Build.VERSION.SDK_INT >= 23

    @JvmField
    val showChangelogOnUpdate = true

    /** The version 390 migration that records the apps already stored before the first sync. */
    @JvmField
    val migrationEnabled = true

    /** AppOpsManager.unsafeCheckOpNoThrow exists from Android 10. */
    @JvmField
    val useAppOps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Activity.shouldShowRequestPermissionRationale exists from Android 6.0. */
    @JvmField
    val rationaleEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** LauncherApps shortcut calls exist from Android 7.1. */
    @JvmField
    val shortcutManagerEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    /** LauncherApps.getShortcutConfigActivityList exists from Android 8.0. */
    @JvmField
    val launcherAppsCompat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
