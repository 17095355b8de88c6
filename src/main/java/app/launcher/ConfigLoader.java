package app.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Device features read from the Context. */
public final class ConfigLoader {
    /** Notification listeners, and so notification dots, are not available on low-RAM devices. */
    public final boolean enabled;
    /**
     * Named Companion so Java callers reach it as Kotlin callers would.
     */
    public static final Companion Companion = new Companion();
    private final boolean debugBuild;

    public ConfigLoader(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as enabled. Only a device reporting low RAM turns it
        // off.
        this.enabled = activityManager == null || !activityManager.isLowRamDevice();
        // Read from the installed package's flags, so any debuggable build reads true.
        this.debugBuild = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebugBuild() {
        return debugBuild;
    }

    /** The build's version, as the manifest names it. */
    public static final class Companion {
        public String getVersionName() {
            return BuildConfig.VERSION_NAME;
        }

        public int getBuildNumber() {
            return BuildConfig.VERSION_CODE;
        }
    }
}
