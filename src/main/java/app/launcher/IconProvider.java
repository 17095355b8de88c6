/*
 * resolveItem maps a stored ItemRecord to an IconItem, which getActivityIcon and loadBadgedIcon
 * take along with an IconPack and the wrapLegacy flag; results come back as drawables, bitmaps or
 * wrapped forms.
 */
package app.launcher;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/** Renders the launcher's icons: activity and shortcut icons, icon-pack icons and badges. */
public interface IconProvider {
    WrappedIcon wrapIcon(Drawable drawable, UserHandle userHandle, boolean wrapLegacy, boolean normalize);

    Drawable loadShortcutIcon(Intent.ShortcutIconResource shortcutIconResource);

    /**
     * Takes the IconRequest, with its package, user serial, activity name and tint, as well as the
     * item itself.
     */
    Bitmap loadBadgedIcon(Drawable drawable, IconRequest iconRequest, IconItem launcherItem, IconPack iconPack, ProfileRefresher profileRefresher, boolean wrapLegacy);

    WrappedBitmap wrapBitmap(Drawable drawable, UserHandle userHandle, boolean wrapLegacy);

    WrappedIcon getActivityIcon(LauncherActivityInfo launcherActivityInfo, IconPack iconPack, IconItem launcherItem, boolean wrapLegacy);

    IconItem resolveItem(ItemRecord itemRecord);

    Drawable applyPackageBadge(Drawable mainDrawable, PackageUserKey packageUserKey, String activityName, ProfileRefresher profileRefresher);
}
