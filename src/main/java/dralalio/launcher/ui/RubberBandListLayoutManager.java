/*
 * Lets a horizontal scroll first take back the rubber-band stretch through the callback, then
 * scrolls the list by whatever is left.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.RubberBandCallback;

/** A linear layout manager whose horizontal scroll first takes back the rubber-band stretch. */
public class RubberBandListLayoutManager extends LinearLayoutManager {
    public final RubberBandCallback callback;

    public RubberBandListLayoutManager(Context context, RubberBandCallback callback, int orientation) {
        super(context, orientation, false);
        this.callback = callback;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int used = callback.consumeScroll(dx);
        // Example: dx 30 with 10 taken by the callback scrolls the list by 20 and reports 10 plus
        // what the list moved.
        return used + super.scrollHorizontallyBy(dx - used, recycler, state);
    }
}
