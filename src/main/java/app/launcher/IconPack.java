package app.launcher;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/** An installed icon pack: its drawable for an activity or a request, and whether its icons keep the app badge. */
public interface IconPack {
    /**
     * Looks the icon up by activity; getIconDrawable works from a request and a drawable already
     * loaded.
     */
    Drawable getActivityDrawable(Context context, LauncherActivityInfo activityInfo, int iconDpi, int iconSize);

    Drawable getIconDrawable(Context context, IconRequest iconRequest, Drawable drawable, int iconSize);

    boolean hasPackageBadge();
}
