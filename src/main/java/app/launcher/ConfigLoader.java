package app.launcher;

import android.app.ActivityManager;
import android.content.Context;

/** Device features read from the Context. */
public final class ConfigLoader {
    /** Notification listeners, and so notification dots, are not available on low-RAM devices. */
    public final boolean enabled;

    public ConfigLoader(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.enabled = activityManager == null || !activityManager.isLowRamDevice();
    }
}
