package app.launcher;

import android.util.Log;

/** The app's log. */
public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    private static final String TAG = "Launcher";

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
