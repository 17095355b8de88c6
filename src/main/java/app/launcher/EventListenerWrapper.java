/*
 * Adapts an AppMeasurementSdk event listener to EventListenerBase by reordering the onEvent
 * arguments for the delegate.
 */
package app.launcher;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventListenerWrapper extends EventListenerBase {
    public final AppMeasurementSdk.OnEventListener delegate;

    public EventListenerWrapper(AppMeasurementSdk.OnEventListener eventHandler) {
        this.delegate = eventHandler;
    }

    @Override
    public final void onEvent(long timestamp, Bundle eventData, String topic, String origin) {
        this.delegate.onEvent(origin, topic, eventData, timestamp);
    }

    @Override
    public final int getDelegateId() {
        // Identity is taken from the delegate, not from this wrapper, so two wrappers of one
        // listener share an id.
        return System.identityHashCode(this.delegate);
    }
}
