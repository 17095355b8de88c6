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

    public ClickHandler(int kind, Object o, Object obj, Object obj2) {
        this.kind = kind;
        this.arg0 = o;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.first = o;
        this.second = obj;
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
        if (twoArgs) {
            onTwoArgClick(view);
            return;
        }
        switch (this.kind) {
            case 0: {
                ItemBinder.Holder holder = (ItemBinder.Holder) this.arg0;
                ItemBinder itemBinder = (ItemBinder) this.arg1;
                TextView textView = (TextView) this.arg2;
                holder.controller.onItemClicked(itemBinder, textView);
                return;
            }
            default: {
                PreferenceItem preferenceItem = (PreferenceItem) this.arg0;
                PreferencesAdapter preferencesAdapter = (PreferencesAdapter) this.arg1;
                PreferencesAdapter.yAAJ6HzSZmKPkpwWUx viewHolder = (PreferencesAdapter.yAAJ6HzSZmKPkpwWUx) this.arg2;
                LazyValue lazyValue = PreferencesAdapter.xrXp48YGKU63;
                if (preferenceItem instanceof StackedItem) {
                    StackedItem stackedItem = (StackedItem) preferenceItem;
                    boolean handled = false;
                    PreferencesAdapter.FQT5R91gff4ieqZErkfZ2i80 screenListener = preferencesAdapter.fkepdM6VmWsttlHSq0tRyfKvhXB4;
                    if (screenListener != null) {
                        screenListener.A52EkmCEJKjtuzTVx(stackedItem);
                        handled = true;
                    }
                    // Without a listener the adapter opens the nested screen itself.
                    if (!handled) {
                        preferencesAdapter.wKAPFXoYUJ90().meot1hJcU8iUFQz = null;
                        preferencesAdapter.Bqg5qQtw4dW6c939.push(stackedItem);
                        preferencesAdapter.Moc1wDRkrI9xOHFzkDXS5fcJd.wkKXpdr62wp6r5T5bgGbM();
                        preferencesAdapter.wKAPFXoYUJ90().meot1hJcU8iUFQz = preferencesAdapter;
                    }
                } else {
                    preferenceItem.bind(viewHolder);
                    PreferenceItem.ClickListener clickListener = preferenceItem.clickListener;
                    if (clickListener != null) {
                        clickListener.onClick(viewHolder);
                    }
                }
                return;
            }
        }
    }

    private void onTwoArgClick(View v) {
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
