/*
 * Decides whether and how to play short haptic pulses by combining the app's own preference with
 * the system vibration settings. The constructor reads both once and then keeps them current: a
 * shared-preference listener refreshes the app flag, and a content observer on the main looper
 * refreshes the system flag. Each vibrate method checks these flags before calling the vibrator,
 * and one overload can bypass the system flag.
 */
package app.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HapticFeedbackController implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SharedPreferences prefs;
    public final Vibrator vibrator;
    public boolean allowHaptic;
    public final VibrationEffect effect;
    public boolean systemHapticsEnabled;

    public HapticFeedbackController(
            Context context,
            SharedPreferences prefs
    ) {
        this.prefs = prefs;
        final Handler handler = new Handler(Looper.getMainLooper());
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator, both flags stay false and nothing is registered, so every haptic
        // method below does nothing.
        if (vibrator != null && vibrator.hasVibrator()) {
            allowHaptic = prefs.getBoolean(
                    "dralalio.launcher.key.ALLOW_HAPTIC_FEEDBACK",
                    true
            );
            final ContentResolver resolver = context.getContentResolver();
            systemHapticsEnabled = isSystemVibrationEnabled(resolver);
            prefs.registerOnSharedPreferenceChangeListener(this);

            // One observer serves both settings, and any change rereads them with the same
            // fallback order.
            final ContentObserver observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    systemHapticsEnabled = isSystemVibrationEnabled(resolver);
                }
            };

            resolver.registerContentObserver(
                    Settings.System.getUriFor("vibrate_on"),
                    false,
                    observer
            );

            resolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED),
                    false,
                    observer
            );
        } else {
            allowHaptic = false;
            systemHapticsEnabled = false;
        }

        // The predefined click wins when both feature flags are set. With neither flag set, effect
        // stays null.
        effect = FeatureFlags.usePredefinedEffects
                ? VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                : FeatureFlags.useWaveformEffects
                        ? VibrationEffect.createWaveform(new long[] {0, 10, 20, 30}, -1)
                        : null;
    }

    /**
     * Uses vibrate_on whenever it exists. The haptic feedback setting is read only when vibrate_on
     * is missing, and enabled is assumed when both are missing. For example, vibrate_on absent and
     * haptic feedback 0 gives false.
     */
    public static boolean isSystemVibrationEnabled(ContentResolver resolver) {
        Boolean enabled = null;
        try {
            enabled = Settings.System.getInt(resolver, "vibrate_on") == 1;
        } catch (Settings.SettingNotFoundException e) {
            // do nothing
        }

        if (enabled != null) {
            return enabled;
        }

        try {
            enabled = Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            // do nothing
        }

        return enabled != null ? enabled : true;
    }

    public void vibrate() {
        if (!(allowHaptic && systemHapticsEnabled)) {
            return;
        }

        final Vibrator vibrator = this.vibrator;
        if (vibrator == null) {
            return;
        }

        // The prebuilt effect is played here, which is the predefined click if that flag is also
        // set. Otherwise a fixed 30 ms pulse plays.
        if (FeatureFlags.useWaveformEffects) {
            vibrator.vibrate(effect);
            return;
        }

        vibrator.vibrate(30);
    }

    /** A one-shot pulse of the given length; force plays it even when the system setting is off, never when the app's is. */
    public void vibrate(boolean force, long millis) {
        // With force true, systemHapticsEnabled is ignored, but allowHaptic false still blocks the
        // pulse.
        if (!allowHaptic || !(force || systemHapticsEnabled) || vibrator == null) {
            return;
        }
        vibrator.vibrate(millis);
    }

    /**
     * Returns false without touching the view when either flag is off. Otherwise it returns what
     * the view reports for clock-tick feedback.
     */
    public boolean performViewHaptic(View view) {
        if (!(allowHaptic && systemHapticsEnabled)) {
            return false;
        }
        return view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    /**
     * The waveform form plays one 5 ms step at the given amplitude. The fallback passes only the
     * timing array, which carries no amplitude.
     */
    public void vibrateWithAmplitude(int amplitude) {
        final long[] timings = {5};
        final int[] amplitudes = {amplitude};

        if (allowHaptic && systemHapticsEnabled) {
            final Vibrator vibrator = this.vibrator;
            if (vibrator != null) {
                if (FeatureFlags.useWaveformEffects) {
                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                } else {
                    vibrator.vibrate(timings, -1);
                }
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the app's haptic key is handled here, while the content observer refreshes the
        // system flag. The value is reread from the stored prefs, with true as the default.
        if (Intrinsics.areEqual(key, "dralalio.launcher.key.ALLOW_HAPTIC_FEEDBACK")) {
            allowHaptic = prefs.getBoolean("dralalio.launcher.key.ALLOW_HAPTIC_FEEDBACK", true);
        }
    }
}
