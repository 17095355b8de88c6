// Stands in for com.android.billingclient.api.ProductDetails of Play Billing 5+, which no registry serves
// (billing 4.0.0 is in the build); only the members the app calls, read from the product's JSON as the real class does.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final JSONObject json;
    private final List<SubscriptionOfferDetails> offers;

    public ProductDetails(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
        JSONArray array = json.optJSONArray("subscriptionOfferDetails");
        offers = array == null ? null : new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            offers.add(new SubscriptionOfferDetails(array.getJSONObject(i)));
        }
    }

    public String getProductType() {
        return json.optString("type");
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final List<String> offerTags = new ArrayList<>();
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            JSONArray tags = json.optJSONArray("offerTags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                offerTags.add(tags.getString(i));
            }
            pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list = new ArrayList<>();

        PricingPhases(JSONArray array) throws JSONException {
            for (int i = 0; i < array.length(); i++) {
                list.add(new PricingPhase(array.getJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) {
            this.json = json;
        }

        public long getPriceAmountMicros() {
            return json.optLong("priceAmountMicros");
        }

        public String getBillingPeriod() {
            return json.optString("billingPeriod");
        }

        public int getBillingCycleCount() {
            return json.optInt("billingCycleCount");
        }

        public int getRecurrenceMode() {
            return json.optInt("recurrenceMode");
        }
    }
}
