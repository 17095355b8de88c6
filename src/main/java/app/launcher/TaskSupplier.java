package app.launcher;

import java.util.concurrent.Callable;

/**
 * Holds an owner and argument so TaskRunner.run can be started later through the Callable
 * interface.
 */
public final class TaskSupplier implements Callable {
    public final TaskRunner owner;
    public final TaskArgument argument;

    public TaskSupplier(TaskRunner taskRunner, TaskArgument taskRequest) {
        this.owner = taskRunner;
        this.argument = taskRequest;
    }

    @Override
    public final Object call() {
        return TaskRunner.run(this.owner, this.argument);
    }
}
