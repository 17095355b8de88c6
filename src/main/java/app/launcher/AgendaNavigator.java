/*
 * Opens the calendar's view at the current time through a VIEW intent on the calendar provider's
 * time URI, and reports a start error when no app handles it.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

/** Opens the calendar's agenda at the present time. */
public final class AgendaNavigator {
    public final Context context;

    public AgendaNavigator(Context context) {
        this.context = context;
    }

    public void openAgenda() {
        Uri.Builder uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(uri, System.currentTimeMillis());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.showStartError(context);
        }
    }
}
