package app.launcher;

import android.view.View;

/** A widget's view as a modifier's target; it keeps the settings last applied to it. */
public final class ViewTarget extends ActionTarget {
    /**
     * Null until applyTo is first called; after that it holds the last config.
     */
    public WidgetConfig applied;

    public ViewTarget(View view) {
        super(view);
    }

    public void applyTo(WidgetConfig config) {
        this.applied = config;
    }
}
