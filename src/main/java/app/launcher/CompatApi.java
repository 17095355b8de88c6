/*
 * Static wrappers that each forward to one platform call: install-source lookup, vibration effect
 * support, adaptive icon creation, accessibility state descriptions and window insets. Only the
 * install-source lookup adds handling: any throwable, including the checked
 * PackageManager.NameNotFoundException, is rethrown through a generic cast so callers need not
 * declare or catch it.
 */
package app.launcher;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CompatApi {
    public static InstallSourceInfo getInstallSource(PackageManager packageManager) {
        try {
            // The install source is always looked up for the fixed package name "dralalio.launcher",
            // never a caller-supplied one.
            return packageManager.getInstallSourceInfo("dralalio.launcher");
        } catch (Throwable th) {
            // rethrow never returns normally, so the throw here only satisfies the compiler; the
            // original throwable propagates unchanged.
            throw rethrow(th);
        }
    }

    public static int[] areEffectsSupported(Vibrator vibrator, int[] effectIds) {
        // The result holds one support value per entry of effectIds, in the same order.
        return vibrator.areEffectsSupported(effectIds);
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static void setNodeStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }

    public static void setViewStateDescription(View view, CharSequence charSequence) {
        view.setStateDescription(charSequence);
    }

    public static Insets getInsets(WindowInsets windowInsets, int typeMask) {
        // Insets are reported for the given types even while those bars are hidden.
        return windowInsets.getInsetsIgnoringVisibility(typeMask);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
