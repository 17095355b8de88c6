/*
 * ImageSpan that gives its drawable square bounds before handing it on, aligned by centre or by
 * baseline.
 */
package app.launcher;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon inside text, scaled to the text size times scale. */
public final class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable, float scale, boolean centered) {
        super(sized(drawable, scale), centered ? ImageSpan.ALIGN_CENTER : ImageSpan.ALIGN_BASELINE);
    }

    /**
     * Changes the passed drawable's own bounds. Intrinsic height 24 with scale 1.5 gives 36x36;
     * the width is ignored.
     */
    private static Drawable sized(Drawable drawable, float scale) {
        int size = Math.round(drawable.getIntrinsicHeight() * scale);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
