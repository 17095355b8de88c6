package app.launcher;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** Tells the user about an error, or logs one that the user need not see. */
public final class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();
    private static final String TAG = "Launcher";

    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void logError(Context context, Throwable error) {
        Log.e(TAG, "Unexpected error", error);
    }
}
