// Stands in for the app store's billing service (Play Billing talks to the store app, which no registry serves):
// it offers the pro plans with their prices and answers unpaid; only a test's own call to setPurchased marks a plan bought.
package com.android.vending.billing;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public final class StoreBilling {
    public static final StoreBilling INSTANCE = new StoreBilling();

    /** One product of the store: its id, period and price. */
    public static final class Product {
        public final String id;
        /** The billing period as the store writes it: P1M, P1Y, or null for a one-time product. */
        public final String period;
        public final BigDecimal amount;
        public final String formattedPrice;
        public final Integer trialDays;

        public Product(String id, String period, String amount, Integer trialDays) {
            this.id = id;
            this.period = period;
            this.amount = new BigDecimal(amount);
            this.formattedPrice = "€" + amount;
            this.trialDays = trialDays;
        }
    }

    private String purchased;

    public List<Product> queryProducts() {
        return Arrays.asList(
                new Product("pro_monthly", "P1M", "2.99", null),
                new Product("pro_yearly", "P1Y", "9.99", 7),
                new Product("pro_lifetime", null, "29.99", null));
    }

    /** The store's answer to a purchase: null when paid, else why not. */
    public String purchase(String productId) {
        return productId.equals(purchased) ? null : "BILLING_UNAVAILABLE: the store did not charge for " + productId;
    }

    public boolean isPurchased(String productId) {
        return productId.equals(purchased);
    }

    /** For tests only. */
    public void setPurchased(String productId) {
        purchased = productId;
    }
}
