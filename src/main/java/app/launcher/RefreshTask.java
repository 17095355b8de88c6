package app.launcher;

import java.util.ArrayList;

/**
 * Posted by AppListController.onPanelChanged: drains the pinned apps queued since the post and
 * asks the adapter to rebind every row with the given payload.
 */
public final class RefreshTask implements Runnable {
    public final int payload;
    public final AppListController controller;

    public RefreshTask(int payload, AppListController controller) {
        this.payload = payload;
        this.controller = controller;
    }

    @Override
    public void run() {
        ArrayList pending = controller.pendingApps;
        // Several posts before a run rebind once: the first run empties the queue and later ones
        // return early.
        if (pending.isEmpty())
            return;
        pending.clear();
        HomeAdapter adapter = controller.adapter;
        // The payload lets the adapter do a partial bind of every row.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
    }
}
