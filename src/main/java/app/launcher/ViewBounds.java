package app.launcher;

import android.graphics.Rect;
import android.view.View;

/** A view's bounds on the screen, as an intent's source bounds. */
public final class ViewBounds {
    public static Rect of(View view) {
        // Screen position plus size; this is the same rectangle as View.boundsOnScreen.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
