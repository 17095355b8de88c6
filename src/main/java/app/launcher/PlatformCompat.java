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

/**
 * Thin wrappers over framework calls added in API 26. Callers must check the SDK level first,
 * because older devices lack these methods.
 */
public final class PlatformCompat {
    public static void notifyAnimationStart(Animator.AnimatorListener listener, Animator animator, boolean z) {
        listener.onAnimationStart(animator, z);
    }

    public static void notifyPointerCaptureChanged(Window.Callback callback, boolean state) {
        callback.onPointerCaptureChanged(state);
    }

    /**
     * Searches the keyboard navigation clusters from view2 in direction i, with view as the search
     * root.
     */
    public static View searchKeyboardCluster(View view, View view2, int i) {
        return view.keyboardNavigationClusterSearch(view2, i);
    }

    public static MenuItem setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        return menuItem.setContentDescription(charSequence);
    }

    public static void setClusterForwardId(View view, int i) {
        view.setNextClusterForwardId(i);
    }

    public static void setHintText(AccessibilityNodeInfo info, String str) {
        info.setHintText(str);
    }

    public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        return menuItem.setIconTintMode(mode);
    }

    public static boolean isKeyboardCluster(View view) {
        return view.isKeyboardNavigationCluster();
    }

    public static boolean isInstantApp(PackageManager packageManager, String str) {
        return packageManager.isInstantApp(str);
    }

    /**
     * The adaptive form lets the launcher mask the bitmap to its icon shape.
     */
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
