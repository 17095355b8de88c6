/*
 * Drawable that fills the largest circle fitting inside its bounds with one colour. It then draws
 * three small white dots in a horizontal row through the centre.
 */
package app.launcher;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The "~dots~" icon: a round background of one colour with three white dots across it. */
public final class DotsDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsDrawable(int color) {
        paint.setColor(color);
        dotPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side, so bounds of 100x60 give r = 30, centred in the
        // rect.
        float r = Math.min(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY();
        canvas.drawCircle(cx, cy, r, paint);
        // Each dot has radius r/8 and sits at -r/2.5, 0 or r/2.5 from the centre. With r = 40,
        // that is radius 5 at -16, 0 and 16.
        float dot = r / 8f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * r / 2.5f, cy, dot, dotPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        dotPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the background paint gets the filter, so the dots keep their white.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
