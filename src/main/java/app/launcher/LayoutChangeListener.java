package app.launcher;

import android.view.View;

/**
 * Sets the edge indicator once after the list's first layout, without animation, then lets
 * later updates fade it; it removes itself after that one call.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final EdgeEffectController controller;

    public LayoutChangeListener(EdgeEffectController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so it runs once even if the update causes another layout.
        v.removeOnLayoutChangeListener(this);
        EdgeEffectController.updateEdgeIndicator(controller);
        // Set after the update, so that update still runs as the first, unanimated one.
        controller.laidOut = true;
    }
}
