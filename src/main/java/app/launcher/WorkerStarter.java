package app.launcher;

import androidx.work.WorkerParameters;

/**
 * Defers the start of one work spec so it can be posted to another executor.
 */
public final class WorkerStarter implements Runnable {
    public WorkScheduler scheduler;
    public WorkerParameters.RuntimeExtras runtimeExtras;
    public String workSpecId;

    public WorkerStarter(WorkScheduler workScheduler, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.scheduler = workScheduler;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public final void run() {
        // The runtime extras collected at construction are passed through unchanged.
        this.scheduler.notification.startWork(this.workSpecId, this.runtimeExtras);
    }
}
