/*
 * Shows a tertiary button for the current offer once the base class has bound the plans, when an
 * offer exists. It also reports asterisks as hidden and does not limit the sheet to the sub plan.
 */
package app.launcher;

import android.view.View;
import android.widget.TextView;

public final class ActionViewHolder extends ProPlanSheet {
    public final boolean canBeHidden;

    public ActionViewHolder(ActivityHost hostView, PurchaseFlow.PurchaseCallbacks provider, PurchasePlanSheet.PurchasePayload presenter) {
        super(hostView, provider, presenter);
        // Always true, so isAsteriskHidden always hides the asterisks.
        this.canBeHidden = true;
    }

    @Override
    public final void bindPlans() {
        super.bindPlans();
        // The current state's offer is cast to ItemBinding. When it is null, the tertiary button
        // is not touched here.
        ItemBinding binding = (ItemBinding) this.purchaseCallbacks.getCurrentState().offer;
        if (binding != null) {
            final TextView tertiaryButton = this.tertiaryButton;
            tertiaryButton.setVisibility(View.VISIBLE);
            tertiaryButton.setText(buildPlanLabel(binding));
            // The click listener gets code 3 together with the same binding that supplied the
            // label.
            tertiaryButton.setOnClickListener(new DispatchClickListener(3, binding));
        }
    }

    @Override
    public final boolean isAsteriskHidden() {
        return this.canBeHidden;
    }

    @Override
    public final boolean isShowOnlySubPlan() {
        return false;
    }
}
