package app.launcher;

import android.os.Build;

/** Platform features the code checks before using them. */
public final class FeatureFlags {
    /** VibrationEffect.createWaveform exists from Android 8.0. */
    public static final boolean useWaveformEffects = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    /** VibrationEffect.createPredefined exists from Android 10. */
    public static final boolean usePredefinedEffects = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private FeatureFlags() {
    }
}
