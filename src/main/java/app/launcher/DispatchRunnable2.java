/*
 * Packs several deferred actions into one Runnable, so a target and an extra value can be posted
 * and run later. The kind value chooses the action. Each case casts target and extra to the types
 * its kind expects, so a mismatched pair throws ClassCastException when the runnable runs.
 */
package app.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchRunnable2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs with target and extra
        switch (kind) {
            case 0: {
                ViewTagConfig appBar = (ViewTagConfig) target;
                View[] views = (View[]) extra;
                // A tag id of -1 is skipped. Otherwise every view gets the current System.nanoTime
                // under the timestamp id, and its tag under the clear id is set to null.
                int i = appBar.timestampTagId;
                if (i != -1) {
                    for (View view : views) {
                        view.setTag(appBar.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                if (appBar.clearTagId != -1) {
                    int l = views.length;
                    for (int i2 = 0; i2 < l; i2++) {
                        views[i2].setTag(appBar.clearTagId, null);
                    }
                }
                return;
            }
            case 1: {
                QueueDispatcher dispatcher = (QueueDispatcher) target;
                Runnable task = (Runnable) extra;
                // offer returns false when the queue refuses the task, as when it has reached
                // capacity. Only an accepted task leads to drain.
                if (!dispatcher.queue.offer(task)) {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
                dispatcher.drain();
                return;
            }
            case 2: {
                LazyFactory.bind((RecyclerView) target, (Function0) extra);
                return;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) target;
                Payload payload = (Payload) extra;
                Object key = entry.getKey();
                ((EntryHandler) key).handle(payload);
                return;
            }
            // Any kind other than 0 to 3 takes this branch and delivers the bus to the subscriber.
            default: {
                MessageBus.Subscriber event = (MessageBus.Subscriber) target;
                MessageBus bus = (MessageBus) extra;
                ((BusSubscriber) event).deliver(bus);
                return;
            }
        }
    }
}
