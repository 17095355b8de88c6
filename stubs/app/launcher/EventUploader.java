// Stands in for transport-runtime's Uploader as NetworkSyncTask reads it: the served 3.0.0 keeps the objects it is
// built with private and its log-and-update step package-private, so this Uploader keeps them and does that step
// (send the context's stored batch to its backend, then record the outcome and schedule what is left).
package app.launcher;

import android.content.Context;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader extends Uploader {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard guard;
    public final Clock clock;

    public EventUploader(Context context, BackendRegistry backendRegistry, EventStore eventStore,
            WorkScheduler workScheduler, Executor executor, SynchronizationGuard guard, Clock clock) {
        super(context, backendRegistry, eventStore, workScheduler, executor, guard, clock);
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
        this.clock = clock;
    }

    public void upload(TransportContext transportContext, int attemptNumber) {
        TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
        Iterable<PersistedEvent> persistedEvents = guard.runCriticalSection(() -> eventStore.loadBatch(transportContext));
        if (!persistedEvents.iterator().hasNext()) {
            return;
        }
        BackendResponse response;
        if (backend == null) {
            response = BackendResponse.fatalError();
        } else {
            ArrayList<EventInternal> events = new ArrayList<>();
            for (PersistedEvent persistedEvent : persistedEvents) {
                events.add(persistedEvent.getEvent());
            }
            response = backend.send(BackendRequest.builder().setEvents(events).setExtras(transportContext.getExtras()).build());
        }
        guard.runCriticalSection(() -> {
            if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
                eventStore.recordFailure(persistedEvents);
                workScheduler.schedule(transportContext, attemptNumber + 1);
            } else {
                eventStore.recordSuccess(persistedEvents);
                if (response.getStatus() == BackendResponse.Status.OK) {
                    eventStore.recordNextCallTime(transportContext, clock.getTime() + response.getNextRequestWaitMillis());
                }
                if (eventStore.hasPendingEventsFor(transportContext)) {
                    workScheduler.schedule(transportContext, 1, true);
                }
            }
            return null;
        });
    }
}
