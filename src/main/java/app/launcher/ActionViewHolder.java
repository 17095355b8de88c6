package app.launcher;

import android.widget.TextView;

public final class ActionViewHolder extends ActionHolderBase {
    public final boolean canBeHidden;

    public ActionViewHolder(ItemHost hostView, ActionRegistry.ActionProvider provider, PurchasePlanSheet.PurchasePayload presenter) {
        super(hostView, provider, presenter);
        // Always true, so isHidden always reports this holder as hidden.
        this.canBeHidden = true;
    }

    @Override
    public final void bindActionView() {
        super.bindActionView();
        // With no binding, the tertiary button is left as the base class set it.
        ItemBinding binding = (ItemBinding) this.hasGroup.getState().purchaseUiManager;
        if (binding != null) {
            final TextView tertiaryButton = this.tertiaryButton;
            // 0 is View.VISIBLE.
            tertiaryButton.setVisibility(0);
            tertiaryButton.setText(buildPlanLabel(binding));
            // A click dispatches action code 3 with this binding.
            tertiaryButton.setOnClickListener(new DispatchClickListener(3, binding));
        }
    }

    @Override
    public final boolean isHidden() {
        return this.canBeHidden;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }
}
