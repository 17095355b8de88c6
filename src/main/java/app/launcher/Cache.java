package app.launcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** The cache that Notifier, RepositoryService and PreferencesService receive; CacheRegistry's draws icons into bitmaps. */
public final class Cache {
    public Cache() {
    }

    /**
     * The request's icon drawn into a bitmap of its bounds; the placeholder when it has none. A hardware bitmap lives in
     * graphics memory only; otherwise the bitmap can be read back.
     */
    public Drawable load(Request request, Drawable placeholder, boolean hardware) {
        Rect bounds = request.insets.getBounds();
        // An empty bounds has a zero or negative side, and createBitmap would throw on it.
        if (bounds.isEmpty()) {
            return placeholder;
        }
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the drawing so the bounds' top-left lands at the bitmap's origin. For example,
        // bounds (10,20)-(58,68) give a 48×48 bitmap.
        canvas.translate(-bounds.left, -bounds.top);
        request.insets.draw(canvas);
        return new BitmapDrawable(Resources.getSystem(), hardware ? bitmap.copy(Bitmap.Config.HARDWARE, false) : bitmap);
    }
}
