/*
 * Paints an icon onto a canvas above a shadow made from the icon's blurred alpha channel. draw
 * clears the whole canvas, then draws the blurred alpha twice, faintly in place and more strongly
 * shifted down by size / 80, then the icon at full opacity.
 */
package app.launcher;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/** Draws an icon again over a soft shadow: an ambient blur and a key shadow a little below it. */
public final class ShadowCache {
    public final int radius;
    private final int size;
    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ShadowCache(int size) {
        this.size = size;
        // For size 192 this gives 4, and below 96 it stays 1, since a blur radius must be
        // positive.
        this.radius = Math.max(1, size / 48);
    }

    public void draw(Bitmap icon, int radius, Canvas canvas) {
        blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        Bitmap shadow = icon.extractAlpha(blurPaint, offset);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawPaint.setAlpha(30);
        canvas.drawBitmap(shadow, offset[0], offset[1], drawPaint);
        drawPaint.setAlpha(61);
        canvas.drawBitmap(shadow, offset[0], offset[1] + size / 80f, drawPaint);
        drawPaint.setAlpha(255);
        canvas.drawBitmap(icon, 0, 0, drawPaint);
    }
}
