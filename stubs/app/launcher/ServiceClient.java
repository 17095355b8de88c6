// Stands in for play-services-measurement's service client (obfuscated, not served): dispatch() hands a request to
// the measurement service, which answers into the given reference; until a service is bound (none is on this
// device) the requests wait in its queue.
package app.launcher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceClient {
    public final ArrayList<AtomicReference<?>> pending = new ArrayList<>();

    public synchronized void dispatch(AtomicReference<?> answer) {
        pending.add(answer);
    }
}
