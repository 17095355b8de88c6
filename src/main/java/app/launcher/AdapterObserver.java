package app.launcher;

import androidx.recyclerview.widget.RecyclerView;

/** Updates the edge indicator whenever the list's data changes. */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * The list is read through the controller on each change.
     */
    public final EdgeEffectController controller;

    public AdapterObserver(EdgeEffectController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged() {
        // Every kind of change takes the same path, so positions and counts are not needed.
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }

    /**
     * Each change posts its own check, so a burst of changes runs the check once per change.
     */
    private void update() {
        // The list lays out the change on its next pass; the indicator is checked after it.
        controller.recyclerView.post(() -> EdgeEffectController.updateEdgeIndicator(controller));
    }
}
