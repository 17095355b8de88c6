/*
 * Draws the main drawable over the whole bounds and the badge scaled into the bottom-right corner.
 * Alpha and colour filter go to both drawables, while the intrinsic size comes from the main one
 * alone.
 */
package app.launcher;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** An icon with a badge (the app's icon) in its bottom-right corner. */
public final class LayeredIcon extends Drawable {
    public final Drawable main;
    public final Drawable badge;

    public LayeredIcon(Drawable main, Drawable badge) {
        this.main = main;
        this.badge = badge;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Bounds are set again on every draw, so both layers follow any change of this drawable's
        // bounds.
        main.setBounds(bounds);
        main.draw(canvas);
        // The casts truncate: with 100 by 100 bounds, w and h are each 44, so the badge covers the
        // last 44 pixels on each axis.
        int w = (int) (bounds.width() * 0.444f), h = (int) (bounds.height() * 0.444f);
        badge.setBounds(bounds.right - w, bounds.bottom - h, bounds.right, bounds.bottom);
        badge.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return main.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return main.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        main.setAlpha(alpha);
        badge.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        main.setColorFilter(colorFilter);
        badge.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the two drawables are.
        return PixelFormat.TRANSLUCENT;
    }
}
