package app.launcher;

import android.os.Bundle;

public final class EventListenerWrapper extends EventListenerBase {
    public final EventHandler delegate;

    public EventListenerWrapper(EventHandler eventHandler) {
        this.delegate = eventHandler;
    }

    @Override
    public final void onEvent(long timestamp, Bundle eventData, String topic, String origin) {
        this.delegate.onEvent(timestamp, eventData, topic, origin);
    }

    @Override
    public final int getDelegateId() {
        // Derived from the wrapped handler, so two wrappers around one handler report the same id.
        return System.identityHashCode(this.delegate);
    }
}
