/*
 * Builds the clickable footer of a purchase plan sheet. bindFooter reads flags from
 * config.settings, membership and account data from purchaseCallbacks, and the plan mode from
 * priority. It then writes one spannable text into headerText whose ClickSpans run the account,
 * help, plan-toggle and restore actions. A second settings flag can reveal an extra info line
 * under rootView.
 */
package app.launcher;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

public abstract class PurchaseFooter extends PurchasePlanSheet {
    public static final Companion Companion = new Companion();

    public PurchaseFooter(ActivityHost purchaseHost, PurchaseFlow.PurchaseCallbacks options, PurchasePlanSheet.PurchasePayload purchasePayload) {
        super(purchaseHost, options, purchasePayload);
    }

    @Override
    public void bindFooter() {
        Boolean showHelpFlag = config.settings.getBoolean("purchase_screen_show_help_in_sheet");
        // An absent setting shows the help link by default.
        boolean showHelp = showHelpFlag != null ? showHelpFlag.booleanValue() : true;

        MembershipInfo membershipInfo = (MembershipInfo) purchaseCallbacks.getCurrentState().binding;

        if (membershipInfo == null) {
            // When the current state has no primary binding, its fallback binding supplies the
            // membership.
            membershipInfo = (MembershipInfo) purchaseCallbacks.getCurrentState().fallbackBinding;

        }
        TrialInfo trialInfo;
        Integer trialDaysLeft = null;
        if (membershipInfo != null && (trialInfo = membershipInfo.trial) != null) {
            trialDaysLeft = trialInfo.remainingDays;
        }
        // Three-way result: null when there is no membership or trial, false for 0 or fewer
        // remaining days, and true for 1 or more. appendFreeTrialNotice receives all three cases.
        Boolean hasTrialDays = trialDaysLeft == null ? null : Boolean.valueOf(trialDaysLeft.intValue() > 0);
        AccountInfo account = purchaseCallbacks.getAccount();
        String email = account != null ? account.email : null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (email != null) {
            spannableStringBuilder.append(resources.getString(R.string.account_signed_in_as, email), new ClickSpan(new AccountAction(this, account)), 0);
            spannableStringBuilder.append('\n');
        }
        appendFreeTrialNotice(spannableStringBuilder, hasTrialDays);
        spannableStringBuilder.append('\n');
        if (showHelp) {
            spannableStringBuilder.append(resources.getText(R.string.button_help), new ClickSpan(new HelpAction(this)), 0);
        }
        // Separators go only between present links. With help and the plan toggle the line reads
        // "Help • plans • Restore". With the toggle alone it reads "plans • Restore". With
        // neither, the restore link stands alone.
        if (isShowOnlySubPlan()) {
            if (showHelp) {
                spannableStringBuilder.append(" • ");
            }
            // The toggle's label depends on priority.showAllPlans: it offers the plan list when
            // that is false and offers going back when it is true.
            spannableStringBuilder.append(resources.getText(!priority.showAllPlans ? R.string.purchase_view_plans : R.string.button_go_back), new ClickSpan(new ShowAllPlansToggle(this)), 0);
        }
        if (showHelp || isShowOnlySubPlan()) {
            spannableStringBuilder.append(" • ");
        }
        spannableStringBuilder.append(resources.getText(R.string.restore_membership), new ClickSpan(new ViewActionFunction(this)), 0);
        TextView textView = headerText;
        textView.setVisibility(View.VISIBLE);
        // Without LinkMovementMethod, taps on the ClickSpans would not reach their actions.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        Boolean showSuspendedNoticeFlag = this.config.settings.getBoolean("show_free_trials_suspended_in_india");
        // An absent setting keeps this notice hidden.
        if (showSuspendedNoticeFlag != null ? showSuspendedNoticeFlag.booleanValue() : false) {
            final TextView infoText = (TextView) this.rootView.findViewById(R.id.info_text_view);
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(LaunchHelpersKt.joinStrings(infoText.getContext(), R.string.concatenation_dot, R.string.free_trial_suspended_in_india, R.string.button_tap_to_learn_more));
            infoText.setOnClickListener(new LearnMoreListener(2, infoText));
        }
    }

    public static final class Companion {
    }
}
