/*
 * Turns launcher icon sources into square bitmaps of one fixed pixel size. A drawable is picked by
 * item type from activities, icon packs, shortcut resources or dots items, optionally wrapped into
 * adaptive-style shapes, scaled, drawn centred and, for other user profiles, badged.
 * getActivityIcon, loadBadgedIcon, wrapIcon and wrapBitmap all end in makeBitmap, which wraps the
 * drawable and calls renderIcon. One Canvas is shared by every render, so each path reaches
 * renderIcon while holding this object's monitor. The density picked in the constructor is used
 * for resource and activity icon loads.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.UserHandle;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableKt;

import dralalio.launcher.R;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class IconFactory implements IconProvider {
    public static final Companion Companion = new Companion();
    /**
     * Built on first access and reused afterwards; loadBadgedIcon never adds a package badge for
     * names in this set.
     */
    public static final Lazy excludedPackages = LazyKt.lazy(ExcludedPackages.INSTANCE);
    public final Context context;
    /**
     * Shared by every render: a bitmap is attached only for the length of one draw, so only one
     * thread may use it at a time.
     */
    public final Canvas canvas;
    public final int iconDpi;
    public final int iconSize;
    public final PackageNameSource iconProvider;
    public final PackageManager packageManager;
    public final ScaleHelper scaleHelper;
    public final ShadowCache shadowCache;
    public final UserProfileSource userProvider;

    public static final class Companion {
    }

    public IconFactory(Context context, UserProfileSource userProvider, PackageNameSource iconProvider, int iconSize) {
        this.context = context;
        this.userProvider = userProvider;
        this.iconProvider = iconProvider;
        this.iconSize = iconSize;
        // Pick the lowest density whose 48dp icon is at least iconSize pixels.
        int dpi = 640;
        int[] densities = {120, 160, 213, 240, 320, 480, 640};
        int index = densities.length - 1;
        while (true) {
            int next = index - 1;
            int density = densities[index];
            if (density * 48.0f / 160 >= iconSize) {
                dpi = density;
            }
            // The final fields are assigned only on the pass that has just checked index 0, and
            // then the constructor returns.
            if (next < 0) {
                this.iconDpi = dpi;
                this.packageManager = this.context.getPackageManager();
                this.scaleHelper = new ScaleHelper(this.iconSize);
                this.shadowCache = new ShadowCache(this.iconSize);
                Canvas newCanvas = new Canvas();
                // Clears Paint.DITHER_FLAG and sets Paint.FILTER_BITMAP_FLAG, so scaled bitmaps are
                // drawn filtered and without dithering.
                newCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
                this.canvas = newCanvas;
                return;
            }
            index = next;
        }
    }

    @Override
    public final synchronized WrappedIcon wrapIcon(Drawable drawable, UserHandle userHandle, boolean wrapLegacy, boolean normalize) {
        return new WrappedIcon(makeBitmap(drawable, userHandle, wrapLegacy, normalize));
    }

    @Override
    public final synchronized Drawable loadShortcutIcon(Intent.ShortcutIconResource shortcutIconResource) {
        Drawable drawable = null;
        try {
            Resources resourcesForApplication = this.packageManager.getResourcesForApplication(shortcutIconResource.packageName);
            int identifier = resourcesForApplication.getIdentifier(shortcutIconResource.resourceName, null, null);
            if (identifier != 0) {
                // Loaded at iconDpi so the resource matches the density chosen for iconSize.
                drawable = resourcesForApplication.getDrawableForDensity(identifier, this.iconDpi, null);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return drawable;
    }

    @Override
    public final synchronized Bitmap loadBadgedIcon(Drawable drawable, IconRequest iconRequest, IconItem launcherItem, IconPack iconPack, ProfileRefresher profileRefresher, boolean wrapLegacy) {
        Drawable packDrawable;
        Drawable iconDrawable;
        if (launcherItem != null) {
            Bitmap itemBitmap = loadIconBitmap(iconRequest, launcherItem, wrapLegacy, drawable);
            if (itemBitmap != null) {
                return itemBitmap;
            }
        }
        UserHandle user = this.userProvider.getUserForSerial(iconRequest.userKey);
        if (iconPack != null) {
            packDrawable = iconPack.getIconDrawable(this.context, iconRequest, drawable, this.iconSize);
        } else {
            packDrawable = null;
        }
        // Short-circuit evaluation means hasPackageBadge runs only when a pack drawable exists,
        // which also implies iconPack is not null.
        if (packDrawable == null || iconPack.hasPackageBadge()) {
            if (packDrawable != null) {
                // A pack drawable that is about to be badged is first rendered normalized and
                // without legacy wrapping.
                iconDrawable = wrapBitmap(packDrawable, user, false);
            } else {
                iconDrawable = drawable;
            }
            String packageName = iconRequest.packageName;
            int type = iconRequest.type;
            if (!(type == 3 || type == 1 || ((Set) excludedPackages.getValue()).contains(packageName))) {
                iconDrawable = applyPackageBadge(iconDrawable, new PackageUserKey(packageName, this.userProvider.getSerialNumber(user)), iconRequest.iconName, profileRefresher);
            }
            // Renders for the current user rather than the request's user, without normalizing.
            return makeBitmap(iconDrawable, this.userProvider.getCurrentUser(), false, false);
        }
        // Pack icons with no package badge are normalized and get the profile badge of the
        // request's user.
        return makeBitmap(packDrawable, user, false, true);
    }

    @Override
    public final synchronized WrappedBitmap wrapBitmap(Drawable drawable, UserHandle userHandle, boolean wrapLegacy) {
        return new WrappedBitmap(makeBitmap(drawable, userHandle, wrapLegacy, true));
    }

    /**
     * Draws into a new iconSize square ARGB bitmap on the shared canvas; callers must hold this
     * object's lock, as makeBitmap does.
     */
    public final Bitmap renderIcon(Drawable drawable, boolean normalize) {
        // A zero or negative intrinsic height, as for drawables with no size, counts as square.
        float aspectRatio = drawable.getIntrinsicHeight() > 0 ? ((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight()) : 1.0f;
        int size = this.iconSize;
        // Example: a 200×100 drawable with iconSize 96 gives ratio 2 and a 96×48 target; a 100×200
        // one gives 48×96.
        int targetWidth = aspectRatio < 1.0f ? (int) (size * aspectRatio) : size;
        int targetHeight = size;
        if (aspectRatio > 1.0f) {
            targetHeight = (int) (size / aspectRatio);
        }
        if (drawable instanceof PaintDrawable) {
            PaintDrawable paintDrawable = (PaintDrawable) drawable;
            paintDrawable.setIntrinsicWidth(targetWidth);
            paintDrawable.setIntrinsicHeight(targetHeight);
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Density 0 means the bitmap has none set, so it is given the display density to size
            // it like resource bitmaps.
            if (bitmap != null && bitmap.getDensity() == 0) {
                bitmapDrawable.setTargetDensity(this.context.getResources().getDisplayMetrics());
            }
        }
        int bitmapSize = this.iconSize;
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        this.canvas.setBitmap(bitmap);
        float scale = normalize ? this.scaleHelper.getScale(drawable) : 1.0f;
        // Scales about the centre; because of integer halving, iconSize 97 puts the pivot at 48.
        this.canvas.scale(scale, scale, (float) (this.iconSize / 2), (float) (this.iconSize / 2));
        int width = this.canvas.getWidth();
        int height = this.canvas.getHeight();
        // Keep the drawable's aspect ratio, centred in the square bitmap.
        if (aspectRatio == 1.0f) {
            drawable.setBounds(0, 0, width, height);
        } else if (aspectRatio > 1.0f) {
            // For ratio 2 on a 96 canvas, height/ratio is 48 and top is 24, giving bounds
            // 0,24,96,72.
            int top = (int) ((((float) height) - (((float) height) / aspectRatio)) / 2.0f);
            drawable.setBounds(0, top, width, ((int) (((float) height) / aspectRatio)) + top);
        } else if (aspectRatio < 1.0f) {
            int left = (int) ((((float) width) - (((float) width) * aspectRatio)) / 2.0f);
            drawable.setBounds(left, 0, ((int) (((float) width) * aspectRatio)) + left, height);
        }
        drawable.draw(this.canvas);
        // Detaching keeps the shared canvas from holding a reference to the returned bitmap.
        this.canvas.setBitmap(null);
        // Only wrapped icons and dots icons get the cached shadow drawn onto them.
        if ((drawable instanceof AdaptiveIconWrapper) || (drawable instanceof PlainIconWrapper) || (drawable instanceof DotsDrawable)) {
            this.canvas.setBitmap(bitmap);
            ShadowCache cache = this.shadowCache;
            // The cache reads from a copy, so its source is not the bitmap the canvas is writing
            // into; the cache is also locked on itself while drawing.
            Bitmap copy = Bitmap.createBitmap(bitmap);
            synchronized (cache) {
                cache.draw(copy, cache.radius, this.canvas);
            }
            this.canvas.setBitmap(null);
        }
        return bitmap;
    }

    @Override
    public final WrappedIcon getActivityIcon(LauncherActivityInfo launcherActivityInfo, IconPack iconPack, IconItem launcherItem, boolean wrapLegacy) {
        synchronized (this) {
            boolean fromActivity;
            Drawable drawable;
            if (launcherItem instanceof DotsItem) {
                // Dots items look up a pack by their own package name, not the supplied iconPack.
                IconPack dotsPack = this.iconProvider.findPack(((DotsItem) launcherItem).packageName);
                if (dotsPack != null) {
                    drawable = dotsPack.getActivityDrawable(this.context, launcherActivityInfo, this.iconDpi, this.iconSize);
                } else {
                    drawable = null;
                }
                fromActivity = false;
            } else if (launcherItem instanceof IconResourceItem) {
                drawable = ((IconResourceItem) launcherItem).getDrawable(this.iconProvider);
                fromActivity = false;
            } else if (launcherItem instanceof ActivityItem) {
                drawable = null;
                try {
                    drawable = launcherActivityInfo.getIcon(this.iconDpi);
                } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                }
                // Without its own icon the item falls back to the supplied pack below.
                fromActivity = drawable != null;
            } else {
                drawable = null;
                fromActivity = false;
            }
            if (drawable == null) {
                if (iconPack != null) {
                    drawable = iconPack.getActivityDrawable(this.context, launcherActivityInfo, this.iconDpi, this.iconSize);
                }
                if (drawable == null) {
                    try {
                        drawable = launcherActivityInfo.getIcon(this.iconDpi);
                    } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                    }
                    if (drawable == null) {
                        return null;
                    }
                    fromActivity = true;
                }
            }
            return wrapIcon(drawable, launcherActivityInfo.getUser(), fromActivity && wrapLegacy, true);
        }
    }

    @Override
    public final IconItem resolveItem(ItemRecord itemRecord) {
        IconItem item;
        synchronized (this) {
            String itemKey = itemRecord.itemKey;
            if (Intrinsics.areEqual(itemKey, "")) {
                item = new ActivityItem(itemRecord.packageName, itemRecord.extra);
            } else if (Intrinsics.areEqual(itemKey, "~dots~")) {
                return new DotsItem(itemRecord.packageName, "~dots~", itemRecord.extra);
            } else {
                String className = itemRecord.className;
                if (className == null) {
                    return null;
                }
                return new ShortcutIconItem(itemKey, className, itemRecord.packageName, itemRecord.extra);
            }
        }
        return item;
    }

    /**
     * Builds the drawable for item-specific icons. It returns null when an icon resource item has
     * no drawable or an activity item gets a null drawable, and loadBadgedIcon then goes on to the
     * icon-pack path.
     */
    public final Bitmap loadIconBitmap(IconRequest iconRequest, IconItem launcherItem, boolean wrapLegacy, Drawable drawable) {
        Drawable itemDrawable;
        if (launcherItem instanceof DotsItem) {
            // Dots items must carry the "~dots~" key; any other key throws.
            if (!Intrinsics.areEqual(((DotsItem) launcherItem).getKey(), "~dots~")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Integer tint = iconRequest.tint;
            // A tint of 0 counts as none, so the grey colour resource is used instead.
            if (tint.intValue() == 0) {
                tint = null;
            }
            // The fixed constant colour is composited over that base to give the dots colour.
            int color = ColorUtils.compositeColors(1426063359, tint != null ? tint.intValue() : ContextCompat.getColor(this.context, R.color.grey_600));
            itemDrawable = new DotsDrawable(color);
        } else if (launcherItem instanceof IconResourceItem) {
            itemDrawable = ((IconResourceItem) launcherItem).getDrawable(this.iconProvider);
        } else if (launcherItem instanceof ActivityItem) {
            // Activity items draw the supplied drawable, wrapped and sized like any other icon.
            itemDrawable = drawable;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        if (itemDrawable == null) {
            return null;
        }
        UserHandle user = this.userProvider.getUserForSerial(iconRequest.userKey);
        return makeBitmap(itemDrawable, user, (launcherItem instanceof ActivityItem) && wrapLegacy, true);
    }

    /**
     * Wrapping and rendering run under the lock because they use the shared canvas and scale
     * helper; profile badging runs after the lock is released. With FeatureFlags.wrapIcons on,
     * adaptive icons are always rebuilt from their two layers. Other drawables are wrapped only
     * when wrapLegacy is set and they aren't already wrappers.
     */
    public final Bitmap makeBitmap(Drawable drawable, UserHandle userHandle, boolean wrapLegacy, boolean normalize) {
        Bitmap bitmap;
        synchronized (this) {
            if (FeatureFlags.wrapIcons) {
                if (drawable instanceof AdaptiveIconDrawable) {
                    drawable = new AdaptiveIconWrapper(((AdaptiveIconDrawable) drawable).getBackground(), ((AdaptiveIconDrawable) drawable).getForeground(), 4);
                } else if (!(drawable instanceof PlainIconWrapper) && !(drawable instanceof AdaptiveIconWrapper) && wrapLegacy) {
                    // Example: a measured scale of 0.9 gives an inner scale of about 0.65; with
                    // normalize false, the factor 0.7222222 is used alone.
                    float scale = normalize ? this.scaleHelper.getScale(drawable) : 1.0f;
                    int background = ContextCompat.getColor(this.context, R.color.white);
                    drawable = new PlainIconWrapper(this.context, drawable, 0, background, scale * 0.7222222f, 4);
                }
            }
            bitmap = renderIcon(drawable, normalize);
        }
        // A null handle or the app's own user needs no profile badge.
        if (userHandle == null || this.userProvider.isMyUser(userHandle)) {
            return bitmap;
        }
        Drawable userBadgedIcon = this.packageManager.getUserBadgedIcon(new BitmapDrawable(this.context.getResources(), bitmap), userHandle);
        // The badged drawable may differ in size from iconSize, so it is rasterized at its own
        // intrinsic size.
        return DrawableKt.toBitmap(userBadgedIcon, userBadgedIcon.getIntrinsicWidth(), userBadgedIcon.getIntrinsicHeight(), null);
    }

    @Override
    public final Drawable applyPackageBadge(Drawable mainDrawable, PackageUserKey packageUserKey, String activityName, ProfileRefresher profileRefresher) {
        synchronized (this) {
            Drawable appIcon = null;
            Drawable badgeIcon;
            if (activityName != null) {
                LauncherActivityInfo activityInfo = profileRefresher.resolveActivity(new ComponentUserKey(new ComponentName(packageUserKey.getPackageName(), activityName), this.userProvider.getUserForSerial(packageUserKey.getUser())));
                if (activityInfo != null) {
                    // Badges are loaded at a lower density: iconDpi 480 gives (int) 213.12 + 1 =
                    // 214.
                    int badgeDpi = (int) (this.iconDpi * 0.444f) + 1;
                    try {
                        badgeIcon = activityInfo.getIcon(badgeDpi);
                    } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                        badgeIcon = null;
                    }
                } else {
                    badgeIcon = null;
                }
            } else {
                badgeIcon = null;
            }
            if (badgeIcon == null) {
                String packageName = packageUserKey.getPackageName();
                try {
                    // An unknown package leaves appIcon null, so the drawable goes out without a
                    // badge.
                    appIcon = this.context.getPackageManager().getApplicationIcon(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (appIcon == null) {
                    return mainDrawable;
                }
                badgeIcon = appIcon;
            }
            WrappedBitmap badgeBitmap = wrapBitmap(badgeIcon, this.userProvider.getUserForSerial(packageUserKey.getUser()), true);
            return new LayeredIcon(mainDrawable, badgeBitmap);
        }
    }
}
