package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a horizontal list and stretches it like a rubber band when it is pulled past an end: the
 * content follows a damped share of the pull and springs back on release.
 */
public class RubberBandLayout extends FrameLayout {
    /** Share of the finger's travel past the end that the content follows. */
    private static final float DAMPING = 0.4f;

    public RubberBandLayout(Context context) {
        super(context);
    }

    public RubberBandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the content is stretched now, in pixels; positive toward the end. */
    public float getStretch() {
        return getTranslationX();
    }

    /** Moves the content by a damped share of the given pull, in pixels. */
    public void pull(float distance) {
        animate().cancel();
        // Adds to the current stretch: a 100 px pull moves the content 40 px. Cancelling first
        // stops a running spring-back from fighting the pull.
        setTranslationX(getTranslationX() + distance * DAMPING);
    }

    /** Sets the stretch directly, for a scroll that takes part of it back. */
    public void setStretch(float stretch) {
        animate().cancel();
        setTranslationX(stretch);
    }

    /** Springs the content back to rest. */
    public void release() {
        if (getTranslationX() != 0f) {
            // Only a stretched layout animates, back to 0 over 200 ms.
            animate().translationX(0f).setDuration(200L).start();
        }
    }

    /** Edge effects that stretch this layout instead of drawing the platform glow. */
    public class RubberBandEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
        /**
         * This is an inner class, made from a layout as layout.new RubberBandEdgeEffectFactory(),
         * and it stretches that layout.
         */
        @Override
        protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
            // Pulling past the left edge moves the content right, past the right edge left.
            final float sign = direction == DIRECTION_LEFT ? 1f : direction == DIRECTION_RIGHT ? -1f : 0f;
            return new EdgeEffect(view.getContext()) {
                @Override
                public void onPull(float deltaDistance) {
                    // deltaDistance is a share of the list width, so multiplying gives pixels. The
                    // top and bottom edges have sign 0 and never stretch.
                    pull(sign * deltaDistance * view.getWidth());
                }

                @Override
                public void onPull(float deltaDistance, float displacement) {
                    onPull(deltaDistance);
                }

                @Override
                public void onRelease() {
                    release();
                }

                @Override
                public void onAbsorb(int velocity) {
                    // A fling that hits the end springs back without stretching.
                    release();
                }

                @Override
                public boolean isFinished() {
                    // Always finished and never drawn, so the list draws no glow and keeps no
                    // redraws for it.
                    return true;
                }

                @Override
                public boolean draw(android.graphics.Canvas canvas) {
                    return false;
                }
            };
        }
    }
}
