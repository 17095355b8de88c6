/*
 * Static feature flags: two are fixed to true in the static initializer, and isAtLeastP is true
 * when the device API level is 28 or higher.
 */
package app.launcher;

import android.os.Build;

public final class BuildFlags {
    public static final boolean isSupported;
    public static final boolean isExtendedSupported;
    public static final boolean isAtLeastP = (Build.VERSION.SDK_INT >= 28);

    static {
        isSupported = true;
        isExtendedSupported = true;
    }
}
