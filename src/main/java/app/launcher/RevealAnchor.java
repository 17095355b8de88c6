package app.launcher;

import android.view.View;

/** The view a reveal starts from. */
public final class RevealAnchor {
    public final View view;

    /**
     * The view may be null; buildResult treats that as off screen.
     */
    public RevealAnchor(View view) {
        this.view = view;
    }
}
