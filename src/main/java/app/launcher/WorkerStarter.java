/*
 * Runnable that, when run, asks the WorkManager processor to start the given work spec with the
 * supplied runtime extras.
 */
package app.launcher;

import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

public final class WorkerStarter implements Runnable {
    public WorkManagerImpl scheduler;
    public WorkerParameters.RuntimeExtras runtimeExtras;
    public String workSpecId;

    public WorkerStarter(WorkManagerImpl workScheduler, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.scheduler = workScheduler;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public final void run() {
        // The id is built with generation 0 and wrapped in a new StartStopToken on each run.
        this.scheduler.getProcessor().startWork(new StartStopToken(new WorkGenerationalId(this.workSpecId, 0)), this.runtimeExtras);
    }
}
