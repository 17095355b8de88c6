/*
 * Runs one upload attempt for a transport context. It first cleans the event store inside the
 * synchronization guard. It then uploads at once if a network is connected; if not, it runs a
 * DeferredUploadAction inside the guard. If the guard throws SynchronizationException, the work
 * scheduler is asked to retry with the attempt number raised by one. onComplete runs in every
 * case, even when some other exception escapes.
 */
package app.launcher;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class NetworkSyncTask implements Runnable {
    public final EventUploader scheduler;
    public final TransportContext transportContext;
    public final int attempt;
    public final Runnable onComplete;

    public NetworkSyncTask(EventUploader scheduler, TransportContext transportContext, int attemptNumber, Runnable onComplete) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attempt = attemptNumber;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        EventUploader scheduler = this.scheduler;
        TransportContext transportContext = this.transportContext;
        int tryNumber = this.attempt;
        Runnable onComplete = this.onComplete;
        try {
            SynchronizationGuard guard = scheduler.guard;
            EventStore eventStore = scheduler.eventStore;
            Objects.requireNonNull(eventStore);
            // Cleanup comes before the connectivity check, so it happens whether or not an upload
            // follows.
            guard.runCriticalSection(eventStore::cleanUp);
            Object connectivityManager = scheduler.context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so it counts as offline, the
            // same as a disconnected network.
            boolean networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!networkAvailable) {
                scheduler.guard.runCriticalSection(
                                            new DeferredUploadAction(scheduler, transportContext,
                                                                     tryNumber
                                                                     )
                                            );
            } else {
                scheduler.upload(transportContext, tryNumber);
            }
        } catch (SynchronizationException exc) {
            // For example, attempt 2 failing here is rescheduled as attempt 3.
            scheduler.workScheduler.schedule(transportContext, tryNumber + 1);
        } finally {
            onComplete.run();
        }
    }
}
