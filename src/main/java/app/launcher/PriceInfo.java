/*
 * Holds one plan's price as final fields: product id, billing period, exact amount and the store's
 * display text, plus a trial length in days.
 */
package app.launcher;

import java.math.BigDecimal;

/** One plan's price as the store gives it. */
public final class PriceInfo {
    public final String productId;
    /**
     * Boxed, so it can be null when no trial is given.
     */
    public final Integer trialDays;
    public final PeriodUnit period;
    public final BigDecimal amount;
    public final String formattedPrice;

    public PriceInfo(String productId, Integer trialDays, PeriodUnit period, BigDecimal amount, String formattedPrice) {
        this.productId = productId;
        this.trialDays = trialDays;
        this.period = period;
        this.amount = amount;
        this.formattedPrice = formattedPrice;
    }
}
