package app.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads the drawables that settings rows show: a resource, or the icon of an app by its package name. */
public final class DrawableLoader {
    public Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** The icon of the app (an icon pack) with this package name; the launcher's own icon when it is null or gone. */
    public Drawable describe(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (packageName != null) {
            try {
                // An uninstalled package throws NameNotFoundException, which is caught below.
                return pm.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // falls through to the launcher's icon
            }
        }
        // Also reached for a null package name.
        return context.getApplicationInfo().loadIcon(pm);
    }
}
