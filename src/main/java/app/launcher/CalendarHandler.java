/*
 * Opens the calendar app at the current time. It appends the current epoch milliseconds to the
 * calendar provider's time path and starts a VIEW intent for it. When no activity can handle it,
 * an error is shown instead of the exception escaping.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

/** Quick action 2: opens the calendar app at the current time. */
public final class CalendarHandler {
    public final Context context;

    public CalendarHandler(Context context) {
        this.context = context;
    }

    public final void start() {
        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(builder, System.currentTimeMillis());
        // NEW_TASK lets the activity start from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.showStartError(context);
        }
    }
}
