/*
 * Draws a circle in the background colour, then the wrapped drawable centred and scaled within the
 * same bounds. The size comes from the wrapped drawable; alpha reaches both layers, while a colour
 * filter reaches only the wrapped one.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A legacy (non-adaptive) icon drawn scaled down on a round background of one colour. */
public final class PlainIconWrapper extends Drawable {
    public final Drawable drawable;
    public final int inset;
    public final float scale;
    public final int shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlainIconWrapper(Context context, Drawable drawable, int inset, int background, float scale, int shape) {
        this.drawable = drawable;
        this.inset = inset;
        this.scale = scale;
        this.shape = shape;
        paint.setColor(background);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side minus inset, so 100x80 bounds with inset 4 give 36.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f - inset, paint);
        // Scale 0.7 on 100x100 bounds at the origin gives a 70x70 box at left and top 15.
        int w = (int) (bounds.width() * scale), h = (int) (bounds.height() * scale);
        int left = bounds.left + (bounds.width() - w) / 2, top = bounds.top + (bounds.height() - h) / 2;
        // Reset on every draw so the icon follows changes to this drawable's bounds.
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the circle leaves its corners unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
