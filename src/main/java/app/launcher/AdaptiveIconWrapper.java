package app.launcher;

import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

/** An adaptive icon rebuilt from its layers, so the launcher draws it with its own mask. */
public final class AdaptiveIconWrapper extends AdaptiveIconDrawable {
    public final int shape;

    public AdaptiveIconWrapper(Drawable background, Drawable foreground, int shape) {
        // The layers are passed on unchanged; shape is only stored.
        super(background, foreground);
        this.shape = shape;
    }
}
