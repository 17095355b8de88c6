package app.launcher;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {

    public static final int DEFAULT_MODE = 0;
    public static final double COS_45 = Math.cos(Math.toRadians((double) 45.0f));

    public static float computeShadowOffset(float shadowSize, float cornerRadius, boolean includeCorners) {
        float offset = shadowSize * 1.5f;
        if (includeCorners) {
            return (float) (((1.0d - COS_45) * ((double) cornerRadius)) + ((double) offset));
        }
        return offset;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
