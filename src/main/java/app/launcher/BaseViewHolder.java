package app.launcher;

import android.view.View;

/** A list row that keeps the callbacks and state of the list it belongs to. */
public class BaseViewHolder extends ItemViewHolder {
    public final ItemCallbacks callbacks;
    public final ItemState state;
    public final boolean swipeable;

    /**
     * swipeable is fixed when the row is built.
     */
    public BaseViewHolder(View itemView, ItemCallbacks callbacks, ItemState state, boolean swipeable) {
        super(itemView);
        this.callbacks = callbacks;
        this.state = state;
        this.swipeable = swipeable;
    }
}
