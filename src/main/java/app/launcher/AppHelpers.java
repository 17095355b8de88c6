/*
 * Gathers static helpers for a launcher app: Play Billing offer filtering, pricing and product-id
 * lookup, colour-space math, reflective view attribute setting, lenient string formatting,
 * animator grouping and sample calendar events. The billing helpers chain together: isOfferAllowed
 * filters offers for filterSubscriptionOffers and selectCheapestOffer, and parsePeriodDays turns
 * billing periods into day counts for both the pricing comparison and getFreeTrialDays. The class
 * also implements four single-method interfaces, whose instance methods read no instance fields,
 * so the INSTANCE, DEFAULT and SHARED objects behave alike. The only mutable shared state is the
 * static context and instance fields, which are assigned outside this class.
 */
package app.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.ScaleXY;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.internal.ObjectConstructor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.Symbol;
import org.koin.core.KoinApplication;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.time.format.DateTimeParseException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelpers implements TrialProvider, Continuation, FloatValueProvider, ObjectConstructor {
    /**
     * Public mutable statics with no initializer, so they hold null until code outside this class
     * assigns them; lock is a fixed object for callers to synchronize on.
     */
    public static KoinApplication context;
    public static KoinContainer instance;
    public static final Object lock = new Object();
    /**
     * Each row is dotted with an XYZ vector to give one CAM16 RGB component; CAM16RGB_TO_XYZ below
     * maps back the other way.
     */
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * XYZ of the D65 white scaled so that Y is 100; argbFromLstar multiplies its normalized x, y
     * and z by these three values.
     */
    public static final float[] WHITE_POINT_D65 = {95.047F, 100.0F, 108.883F};
    /**
     * Linear sRGB to XYZ; the middle row holds the luminance weights, so Y of pure white (1, 1, 1)
     * sums to 1.0.
     */
    public static final float[][] SRGB_TO_XYZ = {{0.41233894F, 0.35762063F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
    public static final AppHelpers INSTANCE = new AppHelpers();
    /**
     * Marker objects compared by identity, so each name is a distinct sentinel even though Symbol
     * only wraps a string.
     */
    public static final Symbol STATE_COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol STATE_COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol STATE_COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol STATE_TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol STATE_SEALED = new Symbol("SEALED");
    /**
     * Platform attributes come first, followed by the app's attributes of the same names, so any
     * index into one of these arrays depends on this order.
     */
    public static final int[] COLOR_ATTRS = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            R.attr.alpha, R.attr.lStar};
    public static final int[] FONT_PROVIDER_ATTRS = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
    public static final int[] FONT_ATTRS = {android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font,
            R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final int[] GRADIENT_ATTRS = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY};
    public static final int[] COLOR_OFFSET_ATTRS = {android.R.attr.color, android.R.attr.offset};
    public static final AppHelpers DEFAULT = new AppHelpers();
    public static final AppHelpers SHARED = new AppHelpers();
    /**
     * Both arrays have 15 entries, and entries at the same index line up, e.g. index 4 pairs
     * user_id with _id and index 13 pairs session_number with _sno.
     */
    public static final String[] RESERVED_USER_PROPERTIES = {"firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "session_number", "session_id"};
    public static final String[] PARAM_ALIASES = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte",
            "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};

    // Picks the allowed offer with the lowest total cost over the first two years (730 days)
    public static final ProductDetails.SubscriptionOfferDetails selectCheapestOffer(ProductDetails product, Set<String> userRestrictions) {
        // A null offer list becomes an empty list, so a product with no offers makes this return
        // null.
        List offers = product.getSubscriptionOfferDetails();
        List filteredOffers;
        if (offers != null) {
            ArrayList allowedOffers = new ArrayList<>();
            filteredOffers = allowedOffers;
            for (Object element : offers) {
                if (isOfferAllowed((ProductDetails.SubscriptionOfferDetails) element, userRestrictions)) {
                    allowedOffers.add(element);
                }
            }
        } else {
            filteredOffers = CollectionsKt.emptyList();
        }
        // Zero allowed offers return null and exactly one returns it, so the cost comparison only
        // runs with two or more.
        if (filteredOffers.size() <= 1) {
            return (ProductDetails.SubscriptionOfferDetails) CollectionsKt.singleOrNull(filteredOffers);
        }
        Iterator iterator = filteredOffers.iterator();
        Object cheapestOffer;
        if (!iterator.hasNext()) {
            cheapestOffer = null;
        } else {
            cheapestOffer = iterator.next();
            if (iterator.hasNext()) {
                // Cost of the first offer: phases are walked in order, each consuming days from
                // the 730-day window until it is spent.
                double totalCost = 0.0;
                double remainingDays = 730.0;
                for (ProductDetails.PricingPhase pricingPhase : (ArrayList<ProductDetails.PricingPhase>) ((ProductDetails.SubscriptionOfferDetails) cheapestOffer).getPricingPhases().getPricingPhaseList()) {
                    // Recurrence mode 2 phases cost their covered days times the phase price,
                    // capped at the days left; any other mode is priced as a daily rate over every
                    // remaining day and closes the window.
                    if (pricingPhase.getRecurrenceMode() == 2) {
                        double phaseDays = parsePeriodDays(pricingPhase) * pricingPhase.getBillingCycleCount();
                        totalCost += (phaseDays > remainingDays ? remainingDays : phaseDays) * pricingPhase.getPriceAmountMicros();
                        remainingDays -= phaseDays;
                        if (!(remainingDays < 0.0)) {
                            continue;
                        }
                    } else {
                        // E.g. a single P1M phase at 5,000,000 micros gives 5,000,000 / 30.4167 *
                        // 730, about 120,000,000 micros for 24 months.
                        totalCost += (float) pricingPhase.getPriceAmountMicros() / parsePeriodDays(pricingPhase) * remainingDays;
                    }
                    remainingDays = 0.0;
                }
                // The same costing is repeated for each further offer; with a strict greater-than
                // test a tie keeps the earlier offer.
                do {
                    Object candidate = iterator.next();
                    double candidateCost = 0.0;
                    double candidateRemainingDays = 730.0;
                    for (ProductDetails.PricingPhase pricingPhase2 : (ArrayList<ProductDetails.PricingPhase>) ((ProductDetails.SubscriptionOfferDetails) candidate).getPricingPhases().getPricingPhaseList()) {
                        if (pricingPhase2.getRecurrenceMode() == 2) {
                            double phaseDays2 = parsePeriodDays(pricingPhase2) * pricingPhase2.getBillingCycleCount();
                            double chargedDays = phaseDays2 > candidateRemainingDays ? candidateRemainingDays : phaseDays2;
                            candidateCost = chargedDays * pricingPhase2.getPriceAmountMicros() + candidateCost;
                            candidateRemainingDays = candidateRemainingDays - phaseDays2;
                            if (candidateRemainingDays < 0.0) {
                                candidateRemainingDays = 0.0;
                            }
                            continue;
                        }
                        candidateCost = (float) pricingPhase2.getPriceAmountMicros() / parsePeriodDays(pricingPhase2) * candidateRemainingDays + candidateCost;
                        candidateRemainingDays = 0.0;
                    }
                    if (Double.compare(totalCost, candidateCost) > 0) {
                        cheapestOffer = candidate;
                        totalCost = candidateCost;
                    }
                } while (iterator.hasNext());
            }
        }
        return (ProductDetails.SubscriptionOfferDetails) cheapestOffer;
    }

    public static final String getPurchaseSku(Purchase purchase) {
        ArrayList productIds = new ArrayList<>();
        // Malformed JSON yields an empty object, so neither key is found and the method returns
        // null.
        JSONObject json = toJson(purchase.getOriginalJson());
        // A productIds key takes precedence even when it is not an array, in which case
        // optJSONArray gives null and productId is never read.
        if (json.has("productIds")) {
            JSONArray idsArray = json.optJSONArray("productIds");
            if (idsArray != null) {
                for (int i = 0; i < idsArray.length(); i++) {
                    productIds.add(idsArray.optString(i));
                }
            }
        } else if (json.has("productId")) {
            productIds.add(json.optString("productId"));
        }
        return (String) CollectionsKt.firstOrNull(productIds);
    }

    // Relative luminance (Y) of L* = 50
    public static float lstarMidpoint() {
        // (66 / 116)^3 * 100 is about 18.42, the Y value whose L* is 50.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    // Converts an ISO-8601 billing period to an approximate number of days
    public static final double parsePeriodDays(ProductDetails.PricingPhase pricingPhase) {
        // Matches an optional sign, then P, then optional years, months, weeks and days, each with
        // its own sign; the match is case-insensitive.
        Pattern pattern = Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?", Pattern.CASE_INSENSITIVE);
        String period = pricingPhase.getBillingPeriod();
        Matcher matcher = pattern.matcher(period);
        if (matcher.matches()) {
            int sign = 1;
            int signStart = matcher.start(1);
            int signEnd = matcher.end(1);
            // A leading minus flips the sign of every component, since parseGroup multiplies each
            // one by it.
            if (signStart >= 0 && signEnd == signStart + 1 && period.charAt(signStart) == '-') {
                sign = -1;
            }
            int yearsStart = matcher.start(2);
            int yearsEnd = matcher.end(2);
            int monthsStart = matcher.start(3);
            int monthsEnd = matcher.end(3);
            int weeksStart = matcher.start(4);
            int weeksEnd = matcher.end(4);
            int daysStart = matcher.start(5);
            int daysEnd = matcher.end(5);
            // A bare "P" matches the pattern but has no components and falls through to the
            // exception below.
            if (yearsStart >= 0 || monthsStart >= 0 || weeksStart >= 0 || daysStart >= 0) {
                try {
                    int years = parseGroup(yearsStart, yearsEnd, sign, period);
                    int months = parseGroup(monthsStart, monthsEnd, sign, period);
                    int weeks = parseGroup(weeksStart, weeksEnd, sign, period);
                    int days = parseGroup(daysStart, daysEnd, sign, period);
                    // Weeks times 7 and the sum with days are checked against int overflow; these
                    // ArithmeticExceptions are not caught here and reach the caller as they are.
                    long weekDays = (long) weeks * 7;
                    long weekDaysInt = (int) weekDays;
                    if (weekDays != weekDaysInt) {
                        throw new ArithmeticException();
                    }
                    long totalDaysLong = days + weekDaysInt;
                    int totalDays = (int) totalDaysLong;
                    if (totalDaysLong != totalDays) {
                        throw new ArithmeticException();
                    }
                    // Months count as 30.4167 days and years as 365.25, so P1M gives 30.4167, P1Y
                    // 365.25, P2W3D 17 and -P1M gives -30.4167.
                    return months * 30.4167 + years * 365.25 + totalDays;
                } catch (NumberFormatException e) {
                    throw new DateTimeParseException("Text cannot be parsed to a Period", period, 0, e);
                }
            }
        }
        throw new DateTimeParseException("Text cannot be parsed to a Period", period, 0, null);
    }

    public static final List filterSubscriptionOffers(ProductDetails product, Set<String> userRestrictions) {
        // Only products of type "subs" are accepted; anything else fails with
        // IllegalArgumentException.
        if (!Intrinsics.areEqual(product.getProductType(), "subs")) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        List offers = product.getSubscriptionOfferDetails();
        List filtered;
        if (offers != null) {
            ArrayList allowedOffers = new ArrayList<>();
            filtered = allowedOffers;
            for (Object element : offers) {
                if (isOfferAllowed((ProductDetails.SubscriptionOfferDetails) element, userRestrictions)) {
                    allowedOffers.add(element);
                }
            }
        } else {
            filtered = CollectionsKt.emptyList();
        }
        return filtered;
    }

    public static final View getChildAtOrThrow(ViewGroup group, int index) {
        // getChildAt gives null for an index outside the children, which is turned into an
        // exception such as "Index: 5, Size: 3".
        View child = group.getChildAt(index);
        if (child == null) {
            throw new IndexOutOfBoundsException(new StringBuilder("Index: ").append(index).append(", Size: ")
                    .append(group.getChildCount()).toString());
        }
        return child;
    }

    // Reads an unsigned little-endian 16-bit value at the given offset
    public static int readUInt16LE(int offset, byte[] bytes) {
        int low = bytes[offset] & 0xff;
        // Both bytes are masked to 0..255 before combining, so {0x34, 0x12} at offset 0 gives
        // 0x1234 and the result is never negative.
        return (bytes[offset + 1] & 0xff) << 8 | low;
    }

    /**
     * Equal references, including two nulls, are equal; a null first argument against a non-null
     * second is unequal; otherwise first.equals decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first != second) {
            if (first == null) {
                return false;
            }
            if (!first.equals(second)) {
                return false;
            }
        }
        return true;
    }

    // Adds a no-op animator spanning the longest child so the set reports the full duration
    public static void playTogether(AnimatorSet animatorSet, ArrayList animators) {
        int size = animators.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            long startDelay = animator.getStartDelay();
            // Span of each animator is start delay plus duration, e.g. (delay 100, 300 ms) and (0,
            // 350 ms) give 400 ms.
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        Animator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        // The caller's list is modified: the zero-change placeholder is inserted at its front
        // before the whole list is played together.
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }

    /**
     * Calls back with each set bit's value from low to high, e.g. mask 10 (binary 1010) invokes
     * with 2 then 8.
     */
    public static final void forEachSetBit(long mask, Function1 callback) {
        for (int i = 0; i < 64; i++) {
            long bit = 1L << i;
            // Once a bit exceeds the mask no higher bit can be set, so the scan stops early.
            if (bit > mask) {
                break;
            }
            if ((bit & mask) == bit) {
                callback.invoke(bit);
            }
        }
    }

    public static AnimatableFloatValue parseFloatValue(JsonReader reader, LottieComposition composition,
            boolean isDp) throws IOException {
        // The isDp flag and composition are passed straight to Lottie's float parser.
        return AnimatableValueParser.parseFloat(reader, composition, isDp);
    }

    /**
     * Converts an 8-bit sRGB channel to linear light on a 0..100 scale, e.g. 128 gives about 21.6
     * and 255 gives 100.
     */
    public static float linearized(int component) {
        float normalized = component / 255.0F;
        return (normalized <= 0.04045F ? normalized / 12.92F : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    // An offer tagged "restriction-..." is only allowed if the user holds that restriction
    public static final boolean isOfferAllowed(ProductDetails.SubscriptionOfferDetails offer, Set<String> userRestrictions) {
        List tags = offer.getOfferTags();
        // An offer with no tags is always allowed.
        if (tags.isEmpty()) {
            return true;
        }
        Iterator iterator = tags.iterator();
        while (iterator.hasNext()) {
            String tag = (String) iterator.next();
            // The prefix test is case-sensitive and the whole tag, e.g. "restriction-x", must be
            // in the set; tags without the prefix never block an offer.
            if (StringsKt.startsWith(tag, "restriction-", false) && !userRestrictions.contains(tag)) {
                return false;
            }
        }
        return true;
    }

    // Branchless clamp to 0..255
    public static int clampColorComponent(int value) {
        // value >> 31 is all ones for negatives, so negatives become 0 before subtracting 255; the
        // second mask keeps only negative differences. E.g. -5 gives 0, 100 gives 100 and 300
        // gives 255.
        int shifted = (value & ~(value >> 31)) - 255;
        return (shifted & shifted >> 31) + 255;
    }

    public static final Object unwrapResult(Object value) {
        // Delegates to the coroutines library's unboxState for job state values.
        return JobSupportKt.unboxState(value);
    }

    public static String lenientFormat(String template, Object... args) {
        // Each argument is replaced in the caller's array by its string form; a toString that
        // throws is logged and replaced by a "<Class@hash threw Exception>" marker.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }
        // Capacity guesses 16 characters per argument on top of the template length.
        StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
        int templateStart = 0;
        int argIndex = 0;
        // Each "%s" in order takes the next argument, e.g. ("a %s b", 1, 2) gives "a 1 b [2]";
        // extra placeholders stay as literal text.
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static final int getFreeTrialDays(ProductDetails.SubscriptionOfferDetails offer) {
        // Counts as a trial only when the offer has exactly one pricing phase and it is free;
        // multi-phase offers return 0.
        ProductDetails.PricingPhase freeTrial = (ProductDetails.PricingPhase) CollectionsKt.singleOrNull(offer.getPricingPhases().getPricingPhaseList());
        if (freeTrial != null && freeTrial.getPriceAmountMicros() == 0L) {
            // The day count is truncated, so P1W gives 7 and P1M gives 30.
            return (int) parsePeriodDays(freeTrial);
        }
        return 0;
    }

    /**
     * Outside 1..99 the result is pure black or white; otherwise the grey of that L*, e.g. 50
     * gives fy of about 0.569 and x = y = z of about 0.184, scaled by the D65 white point.
     */
    public static int argbFromLstar(float lstar) {
        if (lstar < 1.0F) {
            return Color.BLACK;
        }
        if (lstar > 99.0F) {
            return Color.WHITE;
        }
        float fy = (lstar + 16.0F) / 116.0F;
        // Below L* 8 the linear segment L* / 903.2963 is used instead of the cube.
        float y = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452F;
        float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float z = !aboveEpsilon ? (fy * 116.0F - 16.0F) / 903.2963F : cube;
        float[] whitePoint = WHITE_POINT_D65;
        return ColorUtils.XYZToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static final String getHistoryProductId(PurchaseHistoryRecord record) {
        ArrayList productIds = new ArrayList<>();
        JSONObject json = toJson(record.getOriginalJson());
        // Same lookup as getPurchaseSku, applied to a purchase history record's JSON.
        if (json.has("productIds")) {
            JSONArray idsArray = json.optJSONArray("productIds");
            if (idsArray != null) {
                for (int i = 0; i < idsArray.length(); i++) {
                    productIds.add(idsArray.optString(i));
                }
            }
        } else if (json.has("productId")) {
            productIds.add(json.optString("productId"));
        }
        return (String) CollectionsKt.firstOrNull(productIds);
    }

    public static final String describeBillingError(BillingResult error) {
        // Produces text such as "Billing code 3: <debug message>".
        return new StringBuilder("Billing code ").append(error.getResponseCode()).append(": ")
                .append(error.getDebugMessage()).toString();
    }

    public static List buildCalendarPreviewEvents(BaseLauncherActivity activity) {
        String birthdayLabel = activity.getString(R.string.calendar_preview_event_birthday);
        String movieNightLabel = activity.getString(R.string.calendar_preview_event_movie_night);
        String tripLabel = activity.getString(R.string.calendar_preview_event_niagara_trip);
        String meetUpLabel = activity.getString(R.string.calendar_preview_event_niagara_trip_pick_up);
        Calendar calendar = Calendar.getInstance();
        // Today's day number and start time are taken before the calendar is moved, so the
        // birthday uses the current instant; seconds and milliseconds are never reset, so every
        // time below keeps them.
        int today = CalendarHelpers.toDayNumber(calendar);
        long todayStart = calendar.getTimeInMillis();
        // Setting hour 24 rolls leniently to midnight of the next day, so the trip day falls 3
        // days after today and the meet-up 8 days after today.
        TimeZone timeZone = TimeZone.getDefault();
        // Movie night runs from 22:30 today to the following midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        calendar.set(Calendar.MINUTE, 30);
        long movieNightStart = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        long movieNightEnd = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        int tripDay = CalendarHelpers.toDayNumber(calendar);
        long tripDayStart = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 5);
        int meetUpDay = CalendarHelpers.toDayNumber(calendar);
        // The meet-up runs from 10:00 to 10:15 on its day.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        long meetUpStart = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 15);
        long meetUpEnd = calendar.getTimeInMillis();
        int springColor = ContextCompat.getColor(activity, R.color.niagara_spring);
        int riverColor = ContextCompat.getColor(activity, R.color.niagara_river);
        // The birthday and trip are all-day events with equal start and end; the birthday gets the
        // spring colour and the other three the river colour, and only the trip has a location.
        return CollectionsKt.listOf(new CalendarEvent[]{new CalendarEvent(0L,
                birthdayLabel, todayStart, todayStart, today, today, true, 0, timeZone, "", springColor),
                new CalendarEvent(1L, movieNightLabel, movieNightStart, movieNightEnd, today, today, false, 0, timeZone, "",
                riverColor),
                new CalendarEvent(2L, tripLabel, tripDayStart, tripDayStart, tripDay, tripDay, true, 0, timeZone,
                activity.getString(R.string.calendar_preview_event_niagara_trip_location), riverColor),
                new CalendarEvent(3L, meetUpLabel, meetUpStart, meetUpEnd, meetUpDay, meetUpDay, false, 0, timeZone, "", riverColor)});
    }

    // Applies interpolated values to the view through its "set<AttributeName>" method
    public static void setInterpolatedValue(String attributeName, ConstraintAttribute.AttributeType attributeType, View view, float[] values) {
        Class<?> viewClass = view.getClass();
        String methodName = new StringBuilder("set").append(attributeName).toString();
        try {
            // Ordinals 0, 1 and 6 call a setter with an int or float from values[0]; 5 passes true
            // when values[0] exceeds 0.5; 4 throws; higher ordinals do nothing.
            int type = attributeType.ordinal();
            switch (type) {
                case 0:
                    {
                        viewClass.getMethod(methodName, int.class).invoke(view, (int) values[0]);
                        break;
                    }
                case 1:
                    {
                        viewClass.getMethod(methodName, float.class).invoke(view, values[0]);
                        break;
                    }
                case 2:
                    {
                        Method method = viewClass.getMethod(methodName, int.class);
                        // Colour channels are raised to 1/2.2 before scaling, e.g. 0.5 gives about
                        // 0.73, so 186, while alpha in values[3] is scaled linearly.
                        int red = clampColorComponent((int) ((float) Math.pow(values[0], 0.45454545454545453)
                                * 255.0F));
                        int green = clampColorComponent((int) ((float) Math.pow(values[1], 0.45454545454545453)
                                * 255.0F));
                        int blue = clampColorComponent((int) ((float) Math.pow(values[2], 0.45454545454545453)
                                * 255.0F));
                        method.invoke(view,
                                clampColorComponent((int) (values[3] * 255.0F)) << 24 | red << 16 | green << 8 | blue);
                        break;
                    }
                case 3:
                    {
                        // The same ARGB colour is built but wrapped in a new ColorDrawable for a
                        // Drawable setter.
                        Method method = viewClass.getMethod(methodName, Drawable.class);
                        int red = clampColorComponent((int) ((float) Math.pow(values[0], 0.45454545454545453)
                                * 255.0F));
                        int green = clampColorComponent((int) ((float) Math.pow(values[1], 0.45454545454545453)
                                * 255.0F));
                        int blue = clampColorComponent((int) ((float) Math.pow(values[2], 0.45454545454545453)
                                * 255.0F));
                        int color = clampColorComponent((int) (values[3] * 255.0F)) << 24 | red << 16 | green << 8 | blue;
                        ColorDrawable drawable = new ColorDrawable();
                        drawable.setColor(color);
                        method.invoke(view, drawable);
                        break;
                    }
                case 4:
                    throw new RuntimeException("unable to interpolate strings " + attributeName);
                case 5:
                    {
                        viewClass.getMethod(methodName, boolean.class).invoke(view, values[0] > 0.5F);
                        break;
                    }
                case 6:
                    {
                        viewClass.getMethod(methodName, float.class).invoke(view, values[0]);
                        break;
                    }
                default:
                    break;
            }
        } catch (NoSuchMethodException e) {
            // Reflection failures are only printed, so a view without the setter keeps its value;
            // the name Debug.getName returns is discarded.
            Debug.getName(view);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Debug.getName(view);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getTrialDays() {
        // Returns whatever the object supplied by ServiceLocator.DEFAULT reports as free trial
        // days.
        return ServiceLocator.DEFAULT.get().getFreeTrialDays();
    }

    @Override
    public Object then(Task item) {
        // Ignores the task and always completes with null.
        return null;
    }

    @Override
    public Object interpolate(JsonReader reader, float scale) throws IOException {
        // Accepts a scale pair either inside an array or as bare numbers; values after the first
        // two are skipped.
        boolean arrayMode = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (arrayMode) {
            reader.beginArray();
        }
        float scaleX = (float) reader.nextDouble();
        float scaleY = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (arrayMode) {
            reader.endArray();
        }
        // Values are percentages, so [50, 200] at scale 1 gives (0.5, 2.0).
        return new ScaleXY(scaleX / 100.0F * scale, scaleY / 100.0F * scale);
    }

    @Override
    public Object construct() {
        // Each call returns a new empty set that keeps insertion order.
        return new LinkedHashSet<>();
    }

    // java.time.Period.parseNumber, which is private there
    private static int parseGroup(int start, int end, int sign, String text) {
        // A group absent from the match reports negative bounds and counts as 0.
        if (start < 0 || end < 0) {
            return 0;
        }
        try {
            // Multiplying by the sign is overflow-checked, so a component of -2147483648 under a
            // leading minus becomes a parse error.
            return Math.multiplyExact(Integer.parseInt(text.substring(start, end)), sign);
        } catch (ArithmeticException e) {
            throw new DateTimeParseException("Text cannot be parsed to a Period", text, 0, e);
        }
    }

    // The billing library keeps its parsed JSON private; its original JSON is parsed again
    private static JSONObject toJson(String originalJson) {
        try {
            // Parse failures give an empty object, which makes both product-id getters return
            // null.
            return new JSONObject(originalJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

}
