package app.launcher;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import dralalio.launcher.R;

/** The pro plan sheet: one button a plan, each labelled with its price; a tap asks the store for it. */
public final class ProPlanSheet extends PurchasePlanSheet {
    public ProPlanSheet(ActivityHost host, PurchaseFlow.PurchaseCallbacks callbacks, PurchasePlanSheet.PurchasePayload payload) {
        super(host, callbacks, payload);
    }

    @Override
    public boolean isAsteriskHidden() {
        return false;
    }

    public final void bindPlans() {
        headerText.setText(R.string.niagara_pro);
        List<ItemBinding> plans = purchaseRepository.getPlans();
        TextView[] buttons = {primaryButton, secondaryButton, tertiaryButton};
        for (int i = 0; i < buttons.length; i++) {
            if (i >= plans.size()) {
                buttons[i].setVisibility(View.GONE);
                continue;
            }
            ItemBinding plan = plans.get(i);
            buttons[i].setText(buildPlanLabel(plan));
            buttons[i].setOnClickListener(v -> {
                String error = purchaseRepository.purchase(plan);
                if (error == null) {
                    purchaseCallbacks.onPurchased();
                } else {
                    purchaseCallbacks.onPurchaseFailed(error);
                }
            });
        }
        SpannableStringBuilder notice = new SpannableStringBuilder();
        appendFreeTrialNotice(notice, null);
        ((TextView) rootView.findViewById(R.id.info_text_view)).setText(notice);
    }
}
