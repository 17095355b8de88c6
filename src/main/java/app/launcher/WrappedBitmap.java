package app.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A rendered icon bitmap as a drawable, to be drawn again (for example as a badge). */
public final class WrappedBitmap extends BitmapDrawable {
    public WrappedBitmap(Bitmap bitmap) {
        // No Resources are passed, so no display density comes from them.
        super(null, bitmap);
    }
}
