package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class CommonUtils {
    /** Opens the mail app on a new mail with this subject and text; the user fills in the address. */
    public static void sendEmail(Context context, String subject, String body, View view) {
        // A bare mailto: with ACTION_SENDTO resolves only to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent, ActivityOptionsHelper.makeOptions(view));
        } catch (ActivityNotFoundException e) {
            ErrorReporter.showStartError(context);
        }
    }
}
