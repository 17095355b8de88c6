package app.launcher;

import com.android.billingclient.api.ProductDetails;

import java.util.Set;

/** A subscription product and the offer restrictions the user holds. */
public final class SubscriptionOffer {
    public final ProductDetails product;
    public final Set<String> userRestrictions;

    public SubscriptionOffer(ProductDetails product, Set<String> userRestrictions) {
        this.product = product;
        this.userRestrictions = userRestrictions;
    }

    /** The free-trial days of the cheapest allowed offer; 0 without a product or a free trial. */
    public int getFreeTrialDays() {
        if (product == null) {
            return 0;
        }
        // A null offer also gives 0 days.
        ProductDetails.SubscriptionOfferDetails offer = AppHelpers.selectCheapestOffer(product, userRestrictions);
        return offer != null ? AppHelpers.getFreeTrialDays(offer) : 0;
    }
}
