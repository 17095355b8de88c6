package app.launcher;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** Tells the user about an error, or logs one that the user need not see. */
public final class ErrorReporter {
    /**
     * A single instance that Koin can hold; the static methods need none.
     */
    public static final ErrorReporter instance = new ErrorReporter();
    private static final String TAG = "Launcher";

    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user that an activity could not be started. */
    public static void showStartError(Context context) {
        // The one toast for an activity that could not be started.
        showMessage(context, dralalio.launcher.R.string.error_app_not_available);
    }

    /** Logs an error that the user need not see. */
    public static void error(Throwable error, String message) {
        // Log.e with a throwable also writes its stack trace under the "Launcher" tag.
        Log.e(TAG, message, error);
    }

    /** Logs an error that the user need not see. */
    public static void report(Throwable error) {
        // Logged under the fixed message "reported".
        error(error, "reported");
    }

    /** Logs an error that the user need not see, as a Koin-held reporter. */
    public void report(Throwable error, String message) {
        // The instance form of the static error call, for a reporter held by Koin.
        error(error, message);
    }

    public static void logError(Context context, Throwable error) {
        // Logged under the same tag, with a fixed message.
        Log.e(TAG, "Unexpected error", error);
    }
}
