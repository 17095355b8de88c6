package app.launcher

import android.os.Build

/** Platform features the launcher may use on this device. */
object FeatureFlags {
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
}
