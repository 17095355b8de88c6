/*
 * Wraps a TaskRunner and its argument as a Callable, deferring the static TaskRunner.run call
 * until call() is invoked and returning its result.
 */
package app.launcher;

import java.util.concurrent.Callable;

public final class TaskSupplier implements Callable {
    public final TaskRunner owner;
    public final TaskArgument argument;

    public TaskSupplier(TaskRunner owner, TaskArgument argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        return TaskRunner.run(this.owner, this.argument);
    }
}
