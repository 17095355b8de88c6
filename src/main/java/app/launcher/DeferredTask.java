/*
 * When run, cancels the state entry for the stored timestamp on the owner's context, then clears
 * the owner's pendingTask slot.
 */
package app.launcher;

public final class DeferredTask implements Runnable {
    public final TaskOwner owner;
    public final long timestamp;

    public DeferredTask(TaskOwner taskOwner, long timestamp) {
        this.owner = taskOwner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.context.getActivityState().cancel(this.timestamp);
        this.owner.pendingTask = null;
    }
}
