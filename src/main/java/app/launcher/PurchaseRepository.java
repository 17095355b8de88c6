package app.launcher;

import com.android.vending.billing.StoreBilling;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.ArrayList;
import java.util.List;

/** The pro plans of the store and their purchase; pro is unlocked only by a plan the store says is paid. */
public final class PurchaseRepository implements DeviceState {
    public final StoreBilling store;
    private final List<Listener> listeners = new ArrayList<>();
    /** The product id of each purchase the store took, as it happens (PlansState.collect waits on it). */
    public final MutableSharedFlow<String> paid = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    public PurchaseRepository(StoreBilling store) {
        this.store = store;
    }

    /** Each plan of the store; the yearly plan is compared with the monthly one. */
    public final List<ItemBinding> getPlans() {
        List<ItemBinding> plans = new ArrayList<>();
        PriceInfo monthly = null;
        for (StoreBilling.Product product : store.queryProducts()) {
            // Only "P1M" is monthly; any other non-null period, "P1Y" or "P3M" alike, counts as
            // yearly, and no period means a one-time buy.
            PeriodUnit period = product.period == null ? PeriodUnit.LIFETIME : "P1M".equals(product.period) ? PeriodUnit.MONTHLY : PeriodUnit.YEARLY;
            PriceInfo price = new PriceInfo(product.id, product.trialDays, period, product.amount, product.formattedPrice);
            if (period == PeriodUnit.MONTHLY) {
                monthly = price;
            }
            // A yearly plan is paired with the last monthly plan listed before it, so it gets null
            // when the store lists it first.
            plans.add(new ItemBinding(price, period == PeriodUnit.YEARLY ? monthly : null));
        }
        return plans;
    }

    /** Null when the store took the payment, else the store's error. */
    public final String purchase(ItemBinding plan) {
        // The paid flow and the listeners hear only a success (error null).
        String error = store.purchase(plan.current.productId);
        if (error == null) {
            // tryEmit never fails here: one extra slot with DROP_OLDEST keeps the newest id, and
            // with no replay a collector started later misses it.
            paid.tryEmit(plan.current.productId);
            for (Listener listener : listeners) {
                listener.onEvent(this);
            }
        }
        return error;
    }

    /** Pro stays locked until the store says a plan is paid. */
    @Override
    public boolean isLocked() {
        // Each call asks the store again through isPro.
        return !isPro();
    }

    @Override
    public void registerListener(Listener listener, boolean notifyNow) {
        // No duplicate check: a listener registered twice hears each event twice.
        listeners.add(listener);
        if (notifyNow) {
            listener.onEvent(this);
        }
    }

    public final boolean isPro() {
        // True once any listed product is purchased; with no products, false.
        for (StoreBilling.Product product : store.queryProducts()) {
            if (store.isPurchased(product.id)) {
                return true;
            }
        }
        return false;
    }
}
