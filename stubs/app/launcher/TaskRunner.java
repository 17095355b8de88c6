// Stands in for Crashlytics' core (not served), whose background initialization CallableTaskRunnable starts
// through TaskSupplier: run(core, settings) hands the settings provider to the core's initialization step and
// returns that step's task.
package app.launcher;

import com.google.android.gms.tasks.Task;

public abstract class TaskRunner {
    public abstract Task<?> initialize(TaskArgument settings);

    public static Task<?> run(TaskRunner core, TaskArgument settings) {
        return core.initialize(settings);
    }
}
