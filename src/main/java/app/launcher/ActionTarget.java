package app.launcher;

import android.view.View;

/** What a widget modifier changes: a view. */
public class ActionTarget {
    public final View view;

    /**
     * The view is stored as given and never replaced.
     */
    public ActionTarget(View view) {
        this.view = view;
    }
}
