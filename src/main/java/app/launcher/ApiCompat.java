/*
 * Groups static helpers that each forward their arguments to one Android framework call on the
 * object passed in and return that call's result, if it has one. No helper checks for null, so a
 * null receiver throws NullPointerException. No state is kept between calls, so they can be used
 * in any order.
 */
package app.launcher;

import android.app.job.JobInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.net.Uri;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLinks;

public final class ApiCompat {
    public static boolean isLocationEnabled(LocationManager locationManager){
        return locationManager.isLocationEnabled();
    }

    public static boolean isSuspended(NotificationListenerService.Ranking ranking){
        return ranking.isSuspended();
    }

    public static void setScreenReaderFocusable(AccessibilityNodeInfo info, boolean screenReaderFocusable) {
        info.setScreenReaderFocusable(screenReaderFocusable);
    }

    public static void setHeading(AccessibilityNodeInfo info, boolean isHeading) {
        info.setHeading(isHeading);
    }

    public static void setViewScreenReaderFocusable(View view, boolean screenReaderFocusable) {
        view.setScreenReaderFocusable(screenReaderFocusable);
    }

    public static void removeOnUnhandledKeyEventListener(View v,
                                                         View.OnUnhandledKeyEventListener listener) {
        v.removeOnUnhandledKeyEventListener(listener);
    }

    /**
     * Always passes true, so this helper can only switch the flag on for the builder and never
     * clears it.
     */
    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static TextLinks generateLinks(TextClassifier textClassifier, TextLinks.Request request) {
        return textClassifier.generateLinks(request);
    }

    public static Uri getIconUri(Icon icon) {
        return icon.getUri();
    }

    /**
     * Returns nothing, so the boolean that UserManager.requestQuietModeEnabled reports back is
     * dropped and callers cannot tell whether the request took effect.
     */
    public static void requestQuietModeEnabled(UserManager userManager, boolean enableQuietMode,
                                               UserHandle userHandle) {
        userManager.requestQuietModeEnabled(enableQuietMode, userHandle);
    }
}
