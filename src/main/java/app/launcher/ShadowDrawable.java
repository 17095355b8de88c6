/*
 * Draws another drawable with a blurred, colored, offset shadow. It renders both once into a
 * bitmap cached in ShadowState and scales that bitmap into the bounds on each draw. ShadowState is
 * the ConstantState returned to the framework, and drawables made by its newDrawable share it and
 * its cache. The constructor copies the source's size and constant state, folds the alpha into the
 * shadow color, and clears the cache when the parameters change. Companion.create takes radius,
 * offset and color from resources and the current theme.
 */
package app.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

public final class ShadowDrawable extends Drawable {
    public static final Companion Companion = new Companion();

    public static final int DEFAULT_MODE = 0;
    public static final double COS_45 = Math.cos(Math.toRadians((double) 45.0f));

    /**
     * Scales the shadow size by 1.5 and, with includeCorners, adds (1 - cos 45°) times the corner
     * radius; for size 4 and radius 10 that is 6 + about 2.93 = 8.93.
     */
    public static float computeShadowOffset(float shadowSize, float cornerRadius, boolean includeCorners) {
        float offset = shadowSize * 1.5f;
        if (includeCorners) {
            return (float) (((1.0d - COS_45) * ((double) cornerRadius)) + ((double) offset));
        }
        return offset;
    }
    public final Paint paint;
    public final ShadowState state;
    public final boolean useHardware;

    public ShadowDrawable(Drawable drawable, int radius, int dx, int dy, int color, float alpha, boolean useHardware) {
        this(drawable, radius, dx, dy, color, alpha, useHardware, new ShadowState());
    }

    public ShadowDrawable(Drawable drawable, int radius, int dx, int dy, int color, float alpha, boolean useHardware, ShadowState state) {
        this.useHardware = useHardware;
        this.state = state;
        // Anti-aliasing plus bitmap filtering, which smooths the cached bitmap when it is scaled to
        // the bounds.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // A null drawable, as from newDrawable, leaves the size and source state already held in
        // the shared state.
        if (drawable != null) {
            state.getClass();
            state.height = drawable.getIntrinsicHeight();
            state.width = drawable.getIntrinsicWidth();
            state.configChanges = drawable.getChangingConfigurations();
            state.drawableState = drawable.getConstantState();
        }
        // Scales the color's own alpha by alpha: a color with alpha 128 at alpha 0.5 gets alpha
        // 64, while alpha 1 keeps the color unchanged.
        int shadowColor = alpha == 1.0f ? color : ColorUtils.setAlphaComponent(color, (int) (((float) Color.alpha(color)) * alpha));
        // On any difference the cached bitmap is dropped, so the next draw rebuilds it with the
        // new values; unchanged values keep the shared cache.
        if (state.dx != dx || state.dy != dy || state.radius != radius || state.color != color) {
            state.dx = dx;
            state.dy = dy;
            state.radius = radius;
            state.color = shadowColor;
            state.bitmap = null;
        }
    }

    @Override
    public final boolean canApplyTheme() {
        ShadowState state = this.state;
        state.getClass();
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds draw nothing and leave the cache unbuilt.
        if (!bounds.isEmpty()) {
            ShadowState shadowState = this.state;
            Bitmap bitmap = shadowState.bitmap;
            if (bitmap == null) {
                int width = shadowState.width;
                int height = shadowState.height;
                // The cache is sized to the intrinsic size, not the bounds, and scaled when drawn;
                // both dimensions must be positive or createBitmap throws.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.save();
                float rads = (float) ((((double) this.state.rotation) * Math.PI) / 180);
                boolean drawShadow = true;
                if (this.state.radius <= 0 || Color.alpha(this.state.color) <= 0) {
                    drawShadow = false;
                }
                // Without a shadow the canvas is rotated before the single drawable pass; with
                // one, the first pass stays unrotated because it only feeds the alpha mask.
                if (!drawShadow) {
                    bitmapCanvas.rotate(this.state.rotation, width / 2, height / 2);
                }
                Drawable drawable = this.state.drawableState.newDrawable().mutate();
                drawable.setBounds(0, 0, shadowState.width, shadowState.height);
                drawable.draw(bitmapCanvas);
                if (drawShadow) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    paint.setMaskFilter(new BlurMaskFilter((float) this.state.radius, BlurMaskFilter.Blur.NORMAL));
                    int[] offset = new int[2];
                    // Blurs the drawn pixels' alpha into a mask; offset receives where the mask
                    // must be placed relative to the source, since the blur spreads past its
                    // edges.
                    Bitmap shadowMask = bitmap.extractAlpha(paint, offset);
                    paint.setMaskFilter(null);
                    paint.setColor(this.state.color);
                    // The first pass is cleared so only the rotated shadow and the redrawn
                    // drawable end up in the cache.
                    bitmap.eraseColor(Color.TRANSPARENT);
                    bitmapCanvas.rotate(this.state.rotation, width / 2, height / 2);
                    // Shadow offset is turned by the rotation so it keeps its direction on screen
                    double direction = (double) rads;
                    double sin = Math.sin(direction);
                    int dy = this.state.dy;
                    // For rotation 90 with dx 0 and dy 4, shiftX is 4 and shiftY about 0; on the
                    // canvas rotated 90 degrees clockwise that shift points down on screen, like
                    // the unrotated offset.
                    float shiftX = (float) (Math.cos(direction) * this.state.dx + sin * dy);
                    float shiftY = (float) (Math.cos(direction) * this.state.dy - Math.sin(direction) * this.state.dx);
                    bitmapCanvas.drawBitmap(shadowMask, offset[0] + shiftX, offset[1] + shiftY, paint);
                    drawable.draw(bitmapCanvas);
                }
                // The cache becomes an immutable hardware copy only when the global flag and this
                // drawable's useHardware are both set.
                if (FeatureFlags.hardwareBitmaps && useHardware) {
                    bitmap = bitmap.copy(Bitmap.Config.HARDWARE, false);
                }
                this.state.bitmap = bitmap;
                bitmapCanvas.restore();
            }
            try {
                canvas.drawBitmap(bitmap, (Rect) null, bounds, this.paint);
            } catch (Exception ex) {
                // Draw failures are rethrown for software-only drawables and only reported for
                // hardware ones, so a failed frame just skips the shadow.
                if (!this.useHardware) {
                    throw ex;
                } else {
                    ErrorReporter.error(ex, "shadow draw");
                }
            }
        }
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.state.height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.state.width;
    }

    @Override
    public final int getOpacity() {
        // Translucent, since the shadow has soft alpha edges.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and color filter live in this drawable's own paint, so they do not affect drawables
     * sharing the state.
     */
    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public static final class Companion {
        public static ShadowDrawable create(Drawable drawable, Context context, float alpha) {
            Resources resources = context.getResources();
            int radius = resources.getInteger(R.integer.shadow_radius);
            int dx = resources.getInteger(R.integer.shadow_dx);
            int dy = resources.getInteger(R.integer.shadow_dy);
            // The theme attribute is read with a default of 0, which is fully transparent, so a
            // theme without it gets no shadow pass.
            TypedArray attributes = context.obtainStyledAttributes(new int[]{R.attr.shadowColorOnWallpaper});
            int color;
            try {
                color = attributes.getColor(0, 0);
            } finally {
                attributes.recycle();
            }
            LauncherApplication.Companion.getClass();
            boolean useHardware = !LauncherApplication.debugBuild;
            return new ShadowDrawable(drawable, radius, dx, dy, color, alpha, useHardware);
        }

        public static ShadowDrawable createFromResource(Companion companion, int resource, Context context) {
            companion.getClass();
            return create(ContextCompat.getDrawable(context, resource), context, 1.0f);
        }
    }

    /**
     * Holds the cache and all shadow parameters; every drawable built from it reads and writes
     * these same fields.
     */
    public static final class ShadowState extends Drawable.ConstantState {
        public Bitmap bitmap;
        public int color;
        public int configChanges;
        public int dx;
        public int dy;
        public Drawable.ConstantState drawableState;
        public int height;
        public float rotation;
        public int radius;
        public int width;

        @Override
        public final boolean canApplyTheme() {
            return true;
        }

        @Override
        public final int getChangingConfigurations() {
            return this.configChanges;
        }

        @Override
        public final Drawable newDrawable() {
            // The new drawable wraps this same state with its own shadow values, so it shares the
            // cached bitmap.
            return new ShadowDrawable((Drawable) null, this.radius, this.dx, this.dy, this.color, 1.0f, false, this);
        }
    }
}
