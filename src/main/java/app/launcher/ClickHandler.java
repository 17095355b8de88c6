/*
 * Click listener that, when built with the three-argument constructor, turns a purchase failure
 * into a pre-filled support e-mail. onClick forwards such handlers to onTwoArgClick. That method
 * reads the context, account and device info from an ErrorReport in first, and the message and
 * details from a PvException in second. It fills the mail text resource and hands subject and body
 * to CommonUtils.sendEmail. Handlers from the four-argument constructor keep twoArgs false, so
 * onClick returns without acting on them.
 */
package app.launcher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.Maxr1998.modernpreferences.PreferencesAdapter;
import dralalio.launcher.R;
import dralalio.launcher.util.PvException;

public final class ClickHandler implements android.view.View.OnClickListener {

    // Selects which kind of click this listener handles; 0 is a list item, anything else a preference row.
    public final int kind;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public ClickHandler(int kind, Object arg0, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        // first and second mirror arg0 and arg1 in both constructors, so the click code can read
        // either pair.
        this.first = arg0;
        this.second = arg1;
        this.twoArgs = false;
    }

    // Handlers built with two arguments (the sheet, action, toggle and purchase-failed clicks) dispatch on their own kinds.
    public final boolean twoArgs;

    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this(kind, first, second, null, true);
    }

    private ClickHandler(int kind, Object first, Object second, Object unused, boolean twoArgs) {
        this.kind = kind;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = unused;
        this.first = first;
        this.second = second;
        this.twoArgs = twoArgs;
    }

    @Override
    public final void onClick(View view) {
        // Only the twoArgs flag decides whether anything happens; kind is consulted later.
        if (twoArgs) {
            onTwoArgClick(view);
            return;
        }
    }

    private void onTwoArgClick(View v) {
        // With only a default branch, every kind reaches the e-mail case; the casts throw
        // ClassCastException if first or second hold other types.
        switch (kind) {
            // The purchase-failed e-mail: expects an ErrorReport and a PvException.
            default: {
                ErrorReport report = (ErrorReport) first;
                PvException e = (PvException) second;
                String subject = report.context.getString(R.string.purchase_failed_error_mail_subject);
                Context context = report.context;
                ConfigLoader.Companion.getClass();
                AccountInfo info = report.account.getAccount();
                // A missing account, or one whose value is null, is written into the mail as
                // "none".
                Object accountValue = info != null && info.value != null
                        ? info.value
                        : "none";
                String body = context.getString(R.string.purchase_failed_error_mail_text,
                        e.getMessage(),
                        "1.8.4",
                        ConfigLoader.Companion.getVersionName(),
                        ConfigLoader.Companion.getBuildNumber(),
                        report.deviceInfo.isDebugBuild(),
                        accountValue,
                        e.details.getSummary());
                CommonUtils.sendEmail(report.context, subject, body, v);
                return;
            }
        }
    }
}
