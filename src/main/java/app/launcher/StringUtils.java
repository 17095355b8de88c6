package app.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import androidx.core.graphics.ColorUtils;

/** Small helpers: text direction, intents to the settings screens and text contrast. */
public final class StringUtils {
    /** Whether the wallpaper picker is asked to scroll the wallpaper with the home pages; the home screen has one page. */
    public static final boolean wallpaperOffsetEnabled = false;

    /** Whether the default locale is written right to left. */
    public static final boolean rightToLeft =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    /** Asks a settings screen to scroll to and highlight the entry with this key. */
    public static void putStringExtra(Intent intent, String key) {
        Bundle args = new Bundle();
        // The key is sent both as a plain extra and inside the args bundle, so a screen reading
        // either form finds it.
        args.putString(":settings:fragment_args_key", key);
        intent.putExtra(":settings:fragment_args_key", key);
        intent.putExtra(":settings:show_fragment_args", args);
    }

    /** Lets an intent start from outside an activity, in a new task or on top of its own task when reset. */
    public static void setFlags(Intent intent, boolean reset) {
        // With reset false, only FLAG_ACTIVITY_NEW_TASK is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (reset ? Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED : 0));
    }

    /** Whether a settings screen opens as a sub-page of its parent. */
    public static void applyOption(Intent intent, boolean asSubsetting) {
        intent.putExtra(":settings:show_fragment_as_subsetting", asSubsetting);
    }

    /** The colour, darkened until it reaches the contrast ratio against the background. */
    public static int orDefault(int color, int background, double ratio) {
        // Alpha is forced to opaque on both colours, so the contrast is computed on opaque
        // colours.
        int result = color | 0xFF000000;
        // At most 20 steps, each keeping 90% of every channel: about 12% (0.9^20) remains, and the
        // ratio may still be missed.
        for (int i = 0; i < 20 && ColorUtils.calculateContrast(result, background | 0xFF000000) < ratio; i++) {
            result = ColorUtils.blendARGB(result, 0xFF000000, 0.1f);
        }
        return result;
    }
}
