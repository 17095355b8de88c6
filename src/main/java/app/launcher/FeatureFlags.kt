package app.launcher

import android.os.Build

/** Platform features the launcher may use on this device. */
object FeatureFlags {
    /** The home layout keeps clear of the system gesture insets (WindowInsets.Type.systemGestures, Android 10). */
    @JvmField
    val insetMarginsEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Bitmap.Config.HARDWARE exists from Android 8.0. */
    @JvmField
    val hardwareBitmaps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** UserManager.requestQuietModeEnabled exists from Android 9. */
    @JvmField
    val quietModeToggle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** A profile is asked to change only when its quiet mode differs (UserManager.isQuietModeEnabled, Android 7). */
    @JvmField
    val quietModeRequiresCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Quiet profiles are shown paused from Android 7. */
    @JvmField
    val quietModeBadge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** View.setAutofillHints exists from Android 8.0. */
    @JvmField
    val postalAddressAutofill = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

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

    /** Follows WallpaperManager's colour callbacks (API 27) instead of the wallpaper broadcast; off. */
    @JvmField
    val experimentalDarkTheme = false

    /** The system's Material You colours exist from Android 12. */
    @JvmField
    val materialYouSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** WallpaperManager.isWallpaperSupported exists from Android 6.0. */
    @JvmField
    val showDarkTextOption = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** The system-wide dark theme exists from Android 10. */
    @JvmField
    val systemDarkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** From Android 9 the night mode follows the system unless the wallpaper asks for dark. */
    @JvmField
    val forceLightTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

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

    /** No device is known to refuse a CALL_PHONE request, so none is blocked. */
    @JvmField
    val callBlocked = false

    /** CALL_PHONE is a runtime permission from Android 6.0. */
    @JvmField
    val callEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** NotificationListenerService.Ranking's importance and its explanation exist from Android 7. */
    @JvmField
    val rankingEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Ranking.getUserSentiment exists from Android 10. */
    @JvmField
    val sentimentEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** The "notification_badging" secure setting exists from Android 8.0. */
    @JvmField
    val badgeSettingSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** The notification access page of one listener opens directly from Android 11. */
    @JvmField
    val detailSettingsEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Notification.EXTRA_IS_GROUP_CONVERSATION exists from Android 9. */
    @JvmField
    val CONVERSATION_GROUP_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** Notification.EXTRA_CONVERSATION_TITLE exists from Android 7. */
    @JvmField
    val CONVERSATION_TITLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Notification.getLargeIcon exists from Android 6. */
    @JvmField
    val LARGE_ICON_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Icons are wrapped (adaptive layers, legacy icons on a background) from Android 8.0, where AdaptiveIconDrawable exists. */
    @JvmField
    val wrapIcons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** LocationManager.getCurrentLocation and the CONFIRM/REJECT haptics exist from Android 11 (the quick-reply popup's scroll listener, from Android 6, is set under the same flag). */
    @JvmField
    val enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** LocationManager.FUSED_PROVIDER exists from Android 12. */
    @JvmField
    val useFusedProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** Priority-0 shortcut entries keep their stored time only while the system still lists the shortcut (RemovePackageAction). */
    @JvmField
    val autoRemove = true

    /** Posting notifications needs the POST_NOTIFICATIONS permission from Android 13. */
    @JvmField
    val silentNotifications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
