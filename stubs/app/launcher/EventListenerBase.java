// Stands in for play-services-measurement-api's IEventHandlerProxy stub base (obfuscated, not served): the
// measurement service calls onEvent for each logged event.
package app.launcher;

import android.os.Bundle;

public abstract class EventListenerBase {
    public abstract void onEvent(long timestamp, Bundle eventData, String topic, String origin);

    public abstract int getDelegateId();
}
