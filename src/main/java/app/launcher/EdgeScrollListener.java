/*
 * Scroll listener that calls EdgeEffectController.updateEdgeIndicator for its controller on every
 * onScrolled, whatever dx and dy are.
 */
package app.launcher;

import androidx.recyclerview.widget.RecyclerView;

/** Updates the edge indicator as the list scrolls. */
public final class EdgeScrollListener extends RecyclerView.OnScrollListener {
    public final EdgeEffectController controller;

    public EdgeScrollListener(EdgeEffectController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        EdgeEffectController.updateEdgeIndicator(controller);
    }
}
