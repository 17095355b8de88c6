/*
 * Shows the pro plans in a sheet and follows the purchase flow. onCreate resolves the purchase
 * collaborators from the activity's scope, picks the sheet type by whether pro is already held,
 * and collects the paid state. A failure writes the error into the info text and reveals a mail
 * button carrying the error and the offered plans. getCurrentState reports the first trial found
 * and, while pro is held, an unbought lifetime plan with a buy action.
 */
package dralalio.launcher.purchase.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.launcher.ActionViewHolder;
import app.launcher.BaseLauncherActivity;
import app.launcher.AccountInfo;
import app.launcher.BottomSheetController;
import app.launcher.ClickHandler;
import app.launcher.ConfigLoader;
import app.launcher.ErrorReport;
import app.launcher.ItemBinding;
import app.launcher.MembershipInfo;
import app.launcher.LaunchTarget;
import app.launcher.MonthlySubscriptionFlag;
import app.launcher.PeriodUnit;
import app.launcher.PlansState;
import app.launcher.ProPlanSheet;
import app.launcher.PurchaseFlow;
import app.launcher.PurchaseManager;
import app.launcher.PurchasePlanSheet;
import app.launcher.PurchaseRepository;
import app.launcher.PurchaseState;
import app.launcher.ScopeAccess;
import app.launcher.TrialInfo;
import dralalio.launcher.R;
import dralalio.launcher.util.PvException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The pro screen: the plan sheet with the store's plans and prices. */
public final class PurchaseProActivity extends BaseLauncherActivity implements PurchaseFlow.PurchaseCallbacks {
    public static final Companion Companion = new Companion();
    /** The EntryPoint name of where pro was offered. */
    public static final String EXTRA_ENTRY_POINT = "dralalio.launcher.extra.ENTRY_POINT";
    /**
     * currentTarget returns this one instance, so the screen is recognised by identity.
     */
    public static final LaunchTarget PRO = new LaunchTarget() {
    };

    public ProPlanSheet sheet;

    @Override
    public LaunchTarget currentTarget() {
        return PRO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each collaborator is resolved by its Kotlin class from this activity's scope and cast to
        // the expected type.
        PurchasePlanSheet.PurchasePayload payload = new PurchasePlanSheet.PurchasePayload(
                (PurchaseRepository) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(PurchaseRepository.class), null),
                (MonthlySubscriptionFlag) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(MonthlySubscriptionFlag.class), null),
                (BottomSheetController) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(BottomSheetController.class), null),
                (PurchaseManager) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null));
        // With pro already bought through a subscription, the sheet offers the lifetime plan on its own button.
        sheet = payload.purchaseRepository.isPro() ? new ActionViewHolder(this, this, payload) : new ProPlanSheet(this, this, payload);
        setContentView(sheet.rootView);
        sheet.bindPlans();
        // A purchase the store takes, on this sheet or elsewhere, closes the sheet.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PlansState.collect(sheet.priority, "pro_purchased", sheet.purchaseRepository.paid, continuation));
    }

    @Override
    public void onPurchaseFailed(String error) {
        ((TextView) findViewById(R.id.info_text_view)).setText(getString(R.string.concatenation_dot, getString(R.string.purchase_failed_error_mail_subject), error));
        // The failure offers an e-mail to the developers with the error, the plans offered and the device.
        StringBuilder plans = new StringBuilder();
        // Builds "id price, id price": the separator precedes only the second and later plans, and
        // no plans give an empty string.
        for (ItemBinding plan : sheet.purchaseRepository.getPlans()) {
            plans.append(plans.length() == 0 ? "" : ", ").append(plan.current.productId).append(' ').append(plan.current.formattedPrice);
        }
        ErrorReport report = new ErrorReport(this, this,
                (ConfigLoader) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(ConfigLoader.class), null));
        View mail = findViewById(R.id.button_error_mail);
        // The handler gets the report and an exception whose message is the store's error and
        // whose details are the plan list.
        mail.setOnClickListener(new ClickHandler(3, report, new PvException(error, new PvException.Details(plans.toString()))));
        mail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPurchased() {
        // Success only finishes the activity, which closes the sheet with it.
        finish();
    }

    /** The store's offer with a free trial, if a plan has one; with pro bought through a subscription, the lifetime plan. */
    @Override
    public PurchaseState getCurrentState() {
        PurchaseRepository repository = sheet.purchaseRepository;
        // Both stay null when no plan qualifies, and PurchaseState receives them as null.
        MembershipInfo membership = null;
        ItemBinding offer = null;
        for (ItemBinding plan : repository.getPlans()) {
            // Only the first plan with trial days sets the membership. Plans [monthly without
            // trial, yearly 7 days, lifetime 3 days] give a 7-day trial.
            if (membership == null && plan.current.trialDays != null) {
                membership = new MembershipInfo(new TrialInfo(plan.current.trialDays));
            }
            // A lifetime plan counts only while pro is held and the store does not report that
            // product bought. With several such plans, each gets a quick reply and the last
            // becomes the offer.
            if (plan.current.period == PeriodUnit.LIFETIME && repository.isPro() && !repository.store.isPurchased(plan.current.productId)) {
                offer = plan;
                // Each call sets the plan's quick reply anew. Invoking it buys the plan; a
                // non-null error from purchase goes to onPurchaseFailed, and null means nothing to
                // show.
                plan.quickReply = new ItemBinding.QuickReply(() -> {
                    String error = repository.purchase(plan);
                    if (error != null) {
                        onPurchaseFailed(error);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
        return new PurchaseState(membership, null, offer);
    }

    /** The store stand-in has no signed-in account. */
    @Override
    public AccountInfo getAccount() {
        return null;
    }

    public static final class Companion {
    }
}
