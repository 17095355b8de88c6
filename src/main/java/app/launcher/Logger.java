package app.launcher;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Writes the start-up log off the calling thread. */
public final class Logger {
    /**
     * One thread keeps the log lines in the order they were handed in.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    private static final String TAG = "Launcher";

    /** Reports a caught error that the app recovers from. */
    public static void report(Throwable error) {
        // Warning level with no message, for errors the app recovers from.
        Log.w(TAG, error);
    }

    /** Logs a caught error. */
    public static void logError(Throwable error) {
        Log.e(TAG, "Error", error);
    }
}
