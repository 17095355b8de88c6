package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The text typed in a field, and a web address opened in the browser. */
public final class LazyFactory {
    /** The text typed in the field now. */
    public static String textOf(android.widget.EditText input) {
        return input.getText().toString();
    }

    /** Opens the address in the browser. */
    public static void openUrl(Context context, String url) {
        // NEW_TASK lets a context that is not an activity start the browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to open the address, an error is shown instead of the exception
            // propagating.
            ErrorReporter.showStartError(context);
        }
    }
}
