/*
 * Forwards to AndroidX to set whether the window's decor view fits system windows.
 */
package app.launcher;

import android.view.Window;

public final class WindowCompat {
    public static void applyWindowFlag(Window window, boolean enabled) {
        // The fully qualified name is needed because this class has the same simple name.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, enabled);
    }
}
