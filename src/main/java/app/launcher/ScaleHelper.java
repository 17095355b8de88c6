package app.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Normalizes icon sizes: an icon whose visible pixels cover more of the square than a circle icon
 * does is scaled down so that its visible area matches the circle's.
 */
public final class ScaleHelper {
    /** A circle's share of its square, the area every icon is brought to at most. */
    private static final float MAX_AREA = (float) (Math.PI / 4);

    private final int size;
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final int[] pixels;

    public ScaleHelper(int size) {
        this.size = size;
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        this.pixels = new int[size * size];
    }

    /**
     * Synchronized because every call shares one bitmap and one pixel buffer.
     */
    public synchronized float getScale(Drawable drawable) {
        // The bitmap is cleared first so the previous icon's pixels are not counted.
        bitmap.eraseColor(Color.TRANSPARENT);
        // The caller's bounds are restored after the icon is drawn at full size.
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        drawable.setBounds(old);
        bitmap.getPixels(pixels, 0, size, 0, 0, size, size);
        int visible = 0;
        for (int pixel : pixels) {
            // Only pixels with alpha above 40, out of 255, count as visible.
            if (Color.alpha(pixel) > 40) {
                visible++;
            }
        }
        // An icon with no visible pixels keeps its size.
        if (visible == 0) {
            return 1.0f;
        }
        float area = visible / (float) pixels.length;
        // The scale applies to both sides, hence the root. A full square gives sqrt(0.785), about
        // 0.886.
        return area > MAX_AREA ? (float) Math.sqrt(MAX_AREA / area) : 1.0f;
    }
}
