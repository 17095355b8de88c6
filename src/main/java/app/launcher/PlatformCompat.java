/*
 * Static one-line wrappers, each forwarding its arguments to a single platform method and
 * returning that method's result. The wrapped methods were added in Android API level 26, so
 * callers on older devices must check the level before calling. They cover animator listeners,
 * window callbacks, keyboard navigation clusters, menu items, accessibility hints, instant-app
 * checks and adaptive icons.
 */
package app.launcher;

import android.animation.Animator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

public final class PlatformCompat {
    public static void notifyAnimationStart(Animator.AnimatorListener listener, Animator animator, boolean isReverse) {
        // The framework's default implementation of this two-argument overload calls the
        // one-argument onAnimationStart, so listeners that override only that one still get
        // notified.
        listener.onAnimationStart(animator, isReverse);
    }

    public static void notifyPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Searches the keyboard navigation clusters from currentCluster in the given direction, with
     * view as the search root.
     */
    public static View searchKeyboardCluster(View view, View currentCluster, int direction) {
        // Returns null when no cluster lies in that direction.
        return view.keyboardNavigationClusterSearch(currentCluster, direction);
    }

    public static MenuItem setContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    public static void setClusterForwardId(View view, int nextClusterForwardId) {
        // Takes the view id that forward cluster navigation should move to from this view.
        view.setNextClusterForwardId(nextClusterForwardId);
    }

    public static void setHintText(AccessibilityNodeInfo info, String hintText) {
        info.setHintText(hintText);
    }

    public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        return menuItem.setIconTintMode(mode);
    }

    public static boolean isKeyboardCluster(View view) {
        return view.isKeyboardNavigationCluster();
    }

    public static boolean isInstantApp(PackageManager packageManager, String packageName) {
        // Asks whether the given package runs as an instant app.
        return packageManager.isInstantApp(packageName);
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
