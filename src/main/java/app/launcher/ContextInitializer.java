package app.launcher;

import android.content.Context;

/** Runs before the application's onCreate: starts the start-up timer. */
public final class ContextInitializer {
    public static void attachBaseContext(Context context) {
        // Called only for its side effect: creating the instance starts the start-up timer.
        StartupTracker.getInstance();
    }
}
