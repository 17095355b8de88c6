/*
 * Writes to Android's log under one tag: debug and info through static calls, warnings only
 * through the shared instance.
 */
package app.launcher;

import android.util.Log;

/** The app's log. */
public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    private static final String TAG = "Launcher";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
