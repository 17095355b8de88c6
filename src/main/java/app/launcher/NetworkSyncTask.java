package app.launcher;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class NetworkSyncTask implements Runnable {
    public final EventUploader scheduler;
    public final UploadTarget work;
    public final int attempt;
    public final Runnable onComplete;

    public NetworkSyncTask(EventUploader scheduler, SimpleUploadTarget work, int attemptNumber, Runnable onComplete) {
        this.scheduler = scheduler;
        this.work = work;
        this.attempt = attemptNumber;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        EventUploader scheduler = this.scheduler;
        UploadTarget work = this.work;
        int tryNumber = this.attempt;
        Runnable onComplete = this.onComplete;
        try {
            SyncGuard sync = scheduler.guard;
            EventStore pending = scheduler.eventStore;
            // Fails with a NullPointerException before the guarded call if there is no event
            // store.
            Objects.requireNonNull(pending);
            sync.runCritical(new GuardedCall(4, pending));
            Object systemService = scheduler.context.getSystemService("connectivity");
            Object connectivityManager = systemService;
            NetworkInfo activeNetwork = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
            NetworkInfo activeNetworkInfo = activeNetwork;
            // No active network, or one that is not connected, both count as offline.
            boolean z = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            boolean networkAvailable = z;
            if (!networkAvailable) {
                // When offline, the deferred action runs under the guard and no upload is made.
                scheduler.guard.runCritical(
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
