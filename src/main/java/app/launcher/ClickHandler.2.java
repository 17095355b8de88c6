package app.launcher;

import android.content.Context;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.util.PvException;

/**
 * Click listener that dispatches on kind; first and second are cast to different types per kind,
 * so a handler built with a mismatched pair throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SimpleSheetDialog dialog = (SimpleSheetDialog) first;
                DialogContentBuilder builder = (DialogContentBuilder) second;
                // The result is set before the launch so the hide callback sees NEGATIVE when it
                // runs.
                dialog.result = DialogResult.NEGATIVE;
                ScopeLauncher.launch(dialog.channelInfo, null,
                        new HideCallbackLambda(dialog, v, builder, null), 3);
                return;
            }
            case 1: {
                ActionController controller = (ActionController) first;
                ActionItem item = (ActionItem) second;
                ActionState action = controller.findState(item);
                // An item with no matching state is ignored silently.
                if (action != null) {
                    action.notification(controller.groupedItems, item, v);
                    return;
                }
                return;
            }
            case 2: {
                ToggleState toggle = (ToggleState) first;
                VisibilityHolder holder = (VisibilityHolder) second;
                // Only the first click is handled
                if (!toggle.pending) {
                    toggle.pending = true;
                    holder.dialog.behavior = true;
                    holder.dialog.content.setBusy(true);
                    holder.dialog.showProBadge.setVisible(true);
                    // areEqual is used because getValue may be null; null is treated like false
                    // and takes the launch branch.
                    if (ObjectEquality.areEqual(((SheetDialog) holder.dialog).hasConversationCheck.getValue(), Boolean.TRUE)) {
                        holder.hide();
                        return;
                    } else {
                        ScopeLauncher.launch(holder.groupedItems, null,
                                new ShowLambda(holder, null), 3);
                        return;
                    }
                }
                return;
            }
            // Every kind other than 0, 1 and 2 lands here and expects an ErrorReport and a
            // PvException.
            default: {
                ErrorReport report = (ErrorReport) first;
                PvException e = (PvException) second;
                String subject = report.context.getString(R.string.purchase_failed_error_mail_subject);
                Context context = report.context;
                ConfigLoader.Companion.getClass();
                AccountInfo info = report.account.getAccount();
                // Falls back to "none" when there is no account or it holds no value, so the mail
                // text never shows a null.
                Object accountValue = info != null && info.value != null
                        ? info.value
                        : "none";
                // Argument order must match the placeholders in purchase_failed_error_mail_text.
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
