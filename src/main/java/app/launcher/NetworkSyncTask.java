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
    public final TransportContext work;
    public final int attempt;
    public final Runnable onComplete;

    public NetworkSyncTask(EventUploader scheduler, TransportContext work, int attemptNumber, Runnable onComplete) {
        this.scheduler = scheduler;
        this.work = work;
        this.attempt = attemptNumber;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        EventUploader scheduler = this.scheduler;
        TransportContext work = this.work;
        int tryNumber = this.attempt;
        Runnable onComplete = this.onComplete;
        try {
            SynchronizationGuard sync = scheduler.guard;
            EventStore pending = scheduler.eventStore;
            // Fails with a NullPointerException before the guarded call if there is no event
            // store.
            Objects.requireNonNull(pending);
            sync.runCriticalSection(pending::cleanUp);
            Object systemService = scheduler.context.getSystemService("connectivity");
            Object connectivityManager = systemService;
            NetworkInfo activeNetwork = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
            NetworkInfo activeNetworkInfo = activeNetwork;
            // No active network, or one that is not connected, both count as offline.
            boolean z = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            boolean networkAvailable = z;
            if (!networkAvailable) {
                // When offline, the deferred action runs under the guard and no upload is made.
                scheduler.guard.runCriticalSection(
                                            new DeferredUploadAction(scheduler, work,
                                                                     tryNumber
                                                                     )
                                            );
            } else {
                scheduler.upload(work, tryNumber);
            }
        } catch (SynchronizationException exc) {
            // A guard failure reschedules the same work with attempt plus one, so each retry
            // carries a higher count.
            scheduler.workScheduler.schedule(work, tryNumber + 1);
        } finally {
            // onComplete runs on every path, even when another exception propagates.
            onComplete.run();
        }
    }
}
