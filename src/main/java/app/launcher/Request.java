package app.launcher;

import android.graphics.drawable.Drawable;

/** A request to the icon cache: the loaded icon (bounded to its size) to be drawn. */
public final class Request {
    public final Drawable insets;

    /**
     * The drawable is stored as passed; its bounds are left untouched here.
     */
    public Request(Drawable insets) {
        this.insets = insets;
    }
}
