package app.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.purchasing.ProLicenseType;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/** The pro plan sheet: one button a plan, each labelled with its price; a tap asks the store for it. */
public class ProPlanSheet extends PurchaseFooter {
    public ProPlanSheet(ActivityHost host, PurchaseFlow.PurchaseCallbacks callbacks, PurchasePlanSheet.PurchasePayload payload) {
        super(host, callbacks, payload);
    }

    @Override
    public boolean isAsteriskHidden() {
        return false;
    }

    public void bindPlans() {
        List<ItemBinding> plans = purchaseRepository.getPlans();
        // Three buttons at most: plans past the third get no button.
        TextView[] buttons = {primaryButton, secondaryButton, tertiaryButton};
        // Only the subscription (the default button) until "View plans" asks for all of them.
        boolean onlySub = isShowOnlySubPlan() && !priority.showAllPlans;
        for (int i = 0; i < buttons.length; i++) {
            // && binds tighter than ||. A button is hidden when it has no plan, or when only the
            // subscription is shown and it is not the default button.
            if (i >= plans.size() || onlySub && buttons[i] != getDefaultButton()) {
                buttons[i].setVisibility(View.GONE);
                continue;
            }
            buttons[i].setVisibility(View.VISIBLE);
            // Read per pass so each listener keeps its own plan.
            ItemBinding plan = plans.get(i);
            buttons[i].setText(buildPlanLabel(plan));
            buttons[i].setOnClickListener(v -> {
                // A null error means the purchase went through.
                String error = purchaseRepository.purchase(plan);
                if (error == null) {
                    purchaseCallbacks.onPurchased();
                } else {
                    purchaseCallbacks.onPurchaseFailed(error);
                    // Only a lifetime plan falls back to the web checkout after the store fails.
                    if (plan.current.period == PeriodUnit.LIFETIME) {
                        openLicenseCheckout();
                    }
                }
            });
        }
        // The footer is bound after the buttons, on every refresh.
        bindFooter();
    }

    /**
     * The pro licence can also be bought on the shop's web checkout when a server for it is set: the server names
     * the checkout page, which opens in the browser. Pro stays locked until the store says it is paid.
     */
    private void openLicenseCheckout() {
        // The cast and the lifecycle scope below need the context to be a LifecycleOwner;
        // otherwise this throws ClassCastException.
        PurchaseEnvironment environment = (PurchaseEnvironment) ScopeAccess.scopeOf(context).resolve(null, Reflection.getOrCreateKotlinClass(PurchaseEnvironment.class), null);
        // With no server set, nothing opens.
        if (environment.shopCatalog.purchaseProApiUrl() == null) {
            return;
        }
        // The profile id is the hash code of this process's user handle.
        PurchaseConfig config = new PurchaseConfig(new PurchaseConfig.Profile(String.valueOf(Process.myUserHandle().hashCode())));
        // The request runs off the main thread; the page opens when the server has answered.
        Deferred<String> checkout = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) context), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> ProLicensePurchaseKt.proLicensePurchase(environment, ProLicenseType.LIFETIME, config, continuation));
        // The request runs in the screen's lifecycle scope, so leaving the screen cancels it. A
        // failed or cancelled request opens nothing and is not reported here.
        checkout.invokeOnCompletion(error -> {
            if (error == null) {
                // Only reached after completion without error, so getCompleted() returns the page
                // address.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkout.getCompleted())));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void refresh() {
        // Rebinds every button, so visibility, labels and listeners follow the current plans.
        bindPlans();
    }
}
