/*
 * A critical section, run under a SynchronizationGuard, that hands the same transport context back
 * to the work scheduler with the attempt number raised by one.
 */
package app.launcher;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Offline: schedules the same work again with the next attempt number.
 */
public final class DeferredUploadAction implements SynchronizationGuard.CriticalSection<Object> {
    public final EventUploader scheduler;
    public final TransportContext work;
    /**
     * The attempt just made; for example, attempt 2 schedules attempt 3.
     */
    public final int attempt;

    public DeferredUploadAction(EventUploader scheduler, TransportContext work, int attempt) {
        this.scheduler = scheduler;
        this.work = work;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        scheduler.workScheduler.schedule(work, attempt + 1);
        // The section yields no value; its effect is the scheduling.
        return null;
    }
}
