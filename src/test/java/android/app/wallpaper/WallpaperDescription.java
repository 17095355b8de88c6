// Stands in for Android 16's android.app.wallpaper.WallpaperDescription, which android-all 35 lacks but
// Robolectric 4.18.1's ShadowWallpaperManager names in its method signatures: without it
// WallpaperManager cannot be loaded under SDK 35. Only the member that shadow calls.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * The package and class name must match the platform's, as the shadow names them.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        // Always returns an empty array, with no crop hints.
        return new SparseArray<>();
    }
}
