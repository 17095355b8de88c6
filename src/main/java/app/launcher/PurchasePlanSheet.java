/*
 * Base bottom sheet for a purchase plan that turns price data into two-line button labels. The
 * constructor finds the header and three buttons in the root view and keeps the payload's
 * collaborators. From the remote config it decides once whether only the subscription plan is
 * shown. buildPlanLabel compares the current price with an optional previous one to choose
 * reduced-price, discount, free-trial and asterisk wording, and appendFreeTrialNotice writes the
 * matching footnote. Subclasses decide through isAsteriskHidden whether asterisks appear in both.
 */
package app.launcher;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import dralalio.launcher.R;

import java.math.BigDecimal;
import java.math.MathContext;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchasePlanSheet extends BasePlanSheet {
   public static final PurchasePlanSheet.Companion Companion = new PurchasePlanSheet.Companion();
   public final TextView defaultButton;
   public final TextView headerText;
   public final TextView primaryButton;
   public final TextView secondaryButton;
   public final PurchaseRepository purchaseRepository;
   public final BottomSheetController purchaseUiManager;
   public final PurchaseManager niagaraldDialogCreator;
   public final TextView tertiaryButton;
   public final boolean showOnlySubPlan;
   public final PurchaseFlow.PurchaseCallbacks purchaseCallbacks;

   public PurchasePlanSheet(ActivityHost activity, PurchaseFlow.PurchaseCallbacks purchaseCallbacks, PurchasePlanSheet.PurchasePayload payload) {
      super(activity, payload.purchaseRemoteConfig, R.layout.purchase_sheet_purchase_plan);
      MonthlySubscriptionFlag remoteConfig = payload.purchaseRemoteConfig;
      this.purchaseCallbacks = purchaseCallbacks;
      this.headerText = (TextView)this.rootView.findViewById(R.id.header_text_view);
      this.primaryButton = (TextView)this.rootView.findViewById(R.id.button_primary);
      this.secondaryButton = (TextView)this.rootView.findViewById(R.id.button_secondary);
      this.purchaseRepository = payload.purchaseRepository;
      this.purchaseUiManager = payload.purchaseUiManager;
      this.niagaraldDialogCreator = payload.niagaraldDialogCreator;
      this.tertiaryButton = (TextView)this.rootView.findViewById(R.id.button_tertiary);
      // The secondary button also serves as the default button that getDefaultButton returns.
      this.defaultButton = this.secondaryButton;
      boolean onlySub;
      // If the monthly subscription is visible, the result is true. Otherwise the remote setting
      // only_show_sub_plan decides, and a missing setting falls back to false. For example,
      // monthly hidden and setting absent gives false.
      resolved: {
         if (!remoteConfig.isMonthlySubVisible()) {
            Boolean onlyShowSubPlan = remoteConfig.settings.getBoolean("only_show_sub_plan");
            if (onlyShowSubPlan != null) {
               onlySub = onlyShowSubPlan;
               break resolved;
            }
         } else {
            onlySub = true;
            break resolved;
         }

         onlySub = false;
      }

      this.showOnlySubPlan = onlySub;
   }

   /**
    * The footnote is an optional asterisk and space, then the renewal and cancel text joined by
    * the dot separator, then a trial notice on a new line chosen by canUseFreeTrial.
    */
   public void appendFreeTrialNotice(SpannableStringBuilder spannableBuilder, Boolean canUseFreeTrial) {
      Integer noticeRes;
      // A null flag appends no trial line. TRUE picks the free-trial notice and FALSE the
      // already-participated notice.
      if (canUseFreeTrial == null) {
         noticeRes = null;
      } else if (Intrinsics.areEqual(canUseFreeTrial, Boolean.TRUE)) {
         noticeRes = R.string.purchase_free_trial_notice;
      } else {
         if (!Intrinsics.areEqual(canUseFreeTrial, Boolean.FALSE)) {
            throw new NoWhenBranchMatchedException();
         }

         noticeRes = R.string.purchase_free_trial_participated_notice;
      }

      String priceRenewalNotice = LaunchHelpersKt.joinStrings(this.context, R.string.concatenation_dot, R.string.sub_button_renewal_automatic, R.string.sub_button_cancel);
      // This uses the same isAsteriskHidden check as the trailing asterisk in buildPlanLabel, so
      // the two agree.
      if (!this.isAsteriskHidden()) {
         spannableBuilder.append(this.resources.getText(R.string.asterisk)).append(' ');
      }

      spannableBuilder.append((CharSequence)priceRenewalNotice);
      if (noticeRes != null) {
         spannableBuilder.append('\n').append(this.resources.getText(noticeRes));
      }
   }

   public boolean isShowOnlySubPlan() {
      return this.showOnlySubPlan;
   }

   @Override
   public final TextView getDefaultButton() {
      return this.defaultButton;
   }

   /**
    * The first line of the label is a headline and the second is the price text, parsed as HTML
    * and shrunk by a relative size span.
    */
   public final SpannableStringBuilder buildPlanLabel(ItemBinding planData) {
      PriceInfo current = planData.current;
      PriceInfo previous = planData.previous;
      // A missing trial length is passed as 0 days; when formatLabel returns null, no trial
      // wording is shown.
      CharSequence trialLabel = this.purchaseUiManager.formatLabel(current.trialDays != null ? current.trialDays : 0, false);
      PeriodUnit period = current.period;
      int periodRes;
      // Ordinal 0 takes the month period string, 1 the general subscription period string and 2
      // the in-app period string; any other ordinal throws.
      switch (period.ordinal()) {
         case 0:
            periodRes = R.string.sub_button_period_month;
            break;
         case 1:
            periodRes = R.string.sub_button_period;
            break;
         case 2:
            periodRes = R.string.iap_button_period;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      String periodLabel = this.resources.getString(periodRes);
      // The headline is the trial label if there is one, otherwise the one-time purchase text for
      // LIFETIME or the subscription text for other periods.
      CharSequence line1 = trialLabel != null ? trialLabel : (period == PeriodUnit.LIFETIME ? this.resources.getString(R.string.iap_button) : this.resources.getString(R.string.sub_button_v2));
      // A reduced price needs a previous price with the same period and a strictly lower current
      // amount; then both formatted prices are shown.
      boolean isReduced = previous != null && current.period == previous.period && current.amount.compareTo(previous.amount) < 0;
      String priceLabel;
      if (isReduced) {
         priceLabel = this.resources.getString(R.string.concatenation_reduced_price_with_period, new Object[]{previous.formattedPrice, current.formattedPrice, periodLabel});
      } else {
         priceLabel = this.resources.getString(R.string.concatenation_price_with_period, new Object[]{current.formattedPrice, periodLabel});
      }

      int discountPercentage = 0;
      // A discount is worked out only when the periods differ, and only for a monthly previous
      // price against a yearly current one.
      if (previous != null && previous.period != current.period) {
         if (previous.period == PeriodUnit.MONTHLY && current.period == PeriodUnit.YEARLY) {
            BigDecimal monthlyTotal = previous.amount.multiply(BigDecimal.valueOf(12L));
            // If the yearly price is more than twelve monthly payments, this step is skipped and
            // the discount stays 0.
            if (monthlyTotal.compareTo(current.amount) >= 0) {
               // This is the percent saved against twelve months, cut off by intValue. For
               // example, monthly 10 and yearly 96 give a total of 120; then 96/120 = 0.8, 1 - 0.8
               // = 0.2, and scaled that is 20, shown as 20%.
               discountPercentage = BigDecimal.ONE.subtract(current.amount.divide(monthlyTotal, MathContext.DECIMAL64)).scaleByPowerOfTen(2).intValue();
            }
         }

         if (discountPercentage > 0) {
            CharSequence discountMessage = (CharSequence)this.context.getString(R.string.purchase_discount_message, new Object[]{discountPercentage + "%"});
            // Without a trial, the discount message replaces the headline. Otherwise it is added
            // to the price line with the dot separator.
            if (period != PeriodUnit.LIFETIME && trialLabel == null) {
               line1 = discountMessage;
            } else {
               priceLabel = this.resources.getString(R.string.concatenation_dot, new Object[]{priceLabel, discountMessage});
            }
         }
      }

      // The trial wording wraps the whole price line, including any reduced price or discount
      // text.
      if (trialLabel != null) {
         priceLabel = this.resources.getString(R.string.sub_button_price_free_trial, new Object[]{priceLabel});
      }

      boolean showAsterisk;
      // Lifetime prices never get the trailing asterisk, and no price does when isAsteriskHidden
      // is true.
      if (!this.isAsteriskHidden() && period != PeriodUnit.LIFETIME) {
         showAsterisk = true;
      } else {
         showAsterisk = false;
      }

      if (showAsterisk) {
         priceLabel = this.resources.getString(R.string.asterisk_at_the_end, new Object[]{priceLabel});
      }

      // API 24 and later use the flags overload of Html.fromHtml, and older versions use the
      // single-argument form.
      Spanned formattedPrice = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(priceLabel, 63) : Html.fromHtml(priceLabel);
      // Only the price line carries the size span; the headline keeps the view's text size.
      return (new SpannableStringBuilder()).append(line1).append('\n').append((CharSequence)formattedPrice, new RelativeSizeSpan(0.85714287F), 0);
   }

   public abstract boolean isAsteriskHidden();

   public static final class Companion {
   }

   /**
    * Holds the sheet's four collaborators, compared and hashed by all four fields.
    */
   public static final class PurchasePayload {
      public final PurchaseRepository purchaseRepository;
      public final MonthlySubscriptionFlag purchaseRemoteConfig;
      public final BottomSheetController purchaseUiManager;
      public final PurchaseManager niagaraldDialogCreator;

      public PurchasePayload(PurchaseRepository purchaseRepository, MonthlySubscriptionFlag purchaseRemoteConfig, BottomSheetController purchaseUiManager, PurchaseManager niagaraldDialogCreator) {
         this.purchaseRepository = purchaseRepository;
         this.purchaseRemoteConfig = purchaseRemoteConfig;
         this.purchaseUiManager = purchaseUiManager;
         this.niagaraldDialogCreator = niagaraldDialogCreator;
      }

      @Override
      public final String toString() {
         StringBuilder builder = MessageBuilder.startWith("Payload(purchaseRepository=");
         builder.append(this.purchaseRepository);
         builder.append(", purchaseRemoteConfig=");
         builder.append(this.purchaseRemoteConfig);
         builder.append(", purchaseUiManager=");
         builder.append(this.purchaseUiManager);
         builder.append(", niagaraldDialogCreator=");
         builder.append(this.niagaraldDialogCreator);
         builder.append(')');
         return builder.toString();
      }

      @Override
      public final int hashCode() {
         // The field hashes are combined with multiplier 31 in field order, over the same fields
         // that equals compares.
         return ((this.purchaseRepository.hashCode() * 31 + this.purchaseRemoteConfig.hashCode()) * 31 + this.purchaseUiManager.hashCode()) * 31 + this.niagaraldDialogCreator.hashCode();
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PurchasePlanSheet.PurchasePayload)) {
            return false;
         } else {
            PurchasePlanSheet.PurchasePayload that = (PurchasePlanSheet.PurchasePayload)other;
            if (!Intrinsics.areEqual(this.purchaseRepository, that.purchaseRepository)) {
               return false;
            } else if (!Intrinsics.areEqual(this.purchaseRemoteConfig, that.purchaseRemoteConfig)) {
               return false;
            } else if (!Intrinsics.areEqual(this.purchaseUiManager, that.purchaseUiManager)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.niagaraldDialogCreator, that.niagaraldDialogCreator);
            }
         }
      }
   }
}
