package app.launcher;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** A sender's or conversation's picture shown beside a notification's content. */
public final class AvatarDrawable extends LayerDrawable {
    public AvatarDrawable(Drawable picture) {
        // The picture is the single layer, at index 0.
        super(new Drawable[]{picture});
    }
}
