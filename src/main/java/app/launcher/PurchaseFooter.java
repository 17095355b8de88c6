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
        Boolean bool = config.settings.getBoolean("purchase_screen_show_help_in_sheet");
        // Help link is shown unless the flag is present and false.
        boolean booleanValue = bool != null ? bool.booleanValue() : true;

        MembershipInfo membershipInfo = (MembershipInfo) purchaseCallbacks.getCurrentState().binding;

        // Falls back to the secondary binding when the primary holds no membership.
        if (membershipInfo == null) {
            membershipInfo = (MembershipInfo) purchaseCallbacks.getCurrentState().fallbackBinding;

        }
        TrialInfo trialInfo;
        Integer num2 = null;
        if (membershipInfo != null && (trialInfo = membershipInfo.trial) != null) {
            num2 = trialInfo.remainingDays;
        }
        // Null when trial days are unknown, so the trial notice can tell unknown from zero; for
        // example 0 days gives false.
        Boolean valueOf = num2 == null ? null : Boolean.valueOf(num2.intValue() > 0);
        AccountInfo account = purchaseCallbacks.getAccount();
        String string = account != null ? account.email : null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (string != null) {
            // Only appended when an account email is known.
            spannableStringBuilder.append(resources.getString(R.string.account_signed_in_as, string), new ClickSpan(new AccountAction(this, account)), 0);
            spannableStringBuilder.append('\n');
        }
        appendFreeTrialNotice(spannableStringBuilder, valueOf);
        spannableStringBuilder.append('\n');
        if (booleanValue) {
            spannableStringBuilder.append(resources.getText(R.string.button_help), new ClickSpan(new HelpAction(this)), 0);
        }
        if (isShowOnlySubPlan()) {
            if (booleanValue) {
                // Separates the help link from the plans toggle.
                spannableStringBuilder.append(" • ");
            }
            // The label flips between viewing plans and going back, depending on whether plans are
            // visible.
            spannableStringBuilder.append(resources.getText(!priority.showAllPlans ? R.string.purchase_view_plans : R.string.button_go_back), new ClickSpan(new ShowAllPlansToggle(this)), 0);
        }
        // A separator before restore is needed only if help or the plans toggle was appended.
        if (booleanValue || isShowOnlySubPlan()) {
            spannableStringBuilder.append(" • ");
        }
        spannableStringBuilder.append(resources.getText(R.string.restore_membership), new ClickSpan(new ViewActionFunction(this)), 0);
        TextView textView = headerText;
        textView.setVisibility(0);
        // LinkMovementMethod is needed for the click spans to respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        Boolean bool2 = this.config.settings.getBoolean("show_free_trials_suspended_in_india");
        // This notice stays hidden unless the flag is present and true.
        if (bool2 != null ? bool2.booleanValue() : false) {
            final TextView textView2 = (TextView) this.rootView.findViewById(R.id.info_text_view);
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(LaunchHelpersKt.joinStrings(textView2.getContext(), R.string.concatenation_dot, R.string.free_trial_suspended_in_india, R.string.button_tap_to_learn_more));
            textView2.setOnClickListener(new LearnMoreListener(2, textView2));
        }
    }

    public static final class Companion {
    }
}
