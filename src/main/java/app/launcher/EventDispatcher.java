/*
 * Routes hub events to one of two paths. A READY event that arrives while the handler is pending
 * starts a dispatch, and the pending flag is cleared first so a later READY goes down the
 * forwarding path. Every other event is forwarded to the wrapped listener, if there is one. A
 * dispatch hands over the event in slot zero of the shared cache when one is present; otherwise it
 * runs the task on the hub's background executor.
 */
package app.launcher;

import java.util.concurrent.Executor;

public final class EventDispatcher implements EventHub.EventListener {
    public final EventListener callback;
    public final EventHandler handler;
    public final Executor mainExecutor;

    public EventDispatcher(EventHandler eventHandler, Executor executor, EventListener eventListener) {
        this.handler = eventHandler;
        this.mainExecutor = executor;
        this.callback = eventListener;
    }

    @Override
    public final void onEvent(EventHub.Kind kind) {
        if (this.handler.pending && kind == EventKinds.READY) {
            this.handler.pending = false;
            DispatchTask dispatchTask = new DispatchTask(this.handler, this.mainExecutor, this.callback);
            CachedEvent event = null;
            CachedEvent[] cachedEventArr = Cache.entries;
            // Slot zero is read while holding the lock on the shared array. An entry with a
            // negative age is removed from the cache, and any other entry stays for later readers.
            synchronized (cachedEventArr) {
                CachedEvent cachedEvent = cachedEventArr[0];
                if (cachedEvent != null) {
                    if (cachedEvent.age < 0) {
                        cachedEventArr[0] = null;
                    }
                    event = cachedEvent;
                }
            }
            // Hand over the cached event if there is one, otherwise run the task in the background.
            if (event != null) {
                dispatchTask.dispatch(event);
            } else {
                EventHub.backgroundExecutor.execute(new TaskRunnable(1, null, dispatchTask));
            }
        } else {
            EventListener eventListener = this.callback;
            if (eventListener != null) {
                eventListener.onEvent(kind);
            }
        }
    }
}
