/*
 * Holds one bitmap in a final field, set once at construction.
 */
package app.launcher;

import android.graphics.Bitmap;

/** A rendered icon bitmap. */
public final class WrappedIcon {
    public final Bitmap bitmap;

    public WrappedIcon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
