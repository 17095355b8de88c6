package app.launcher;

/** Holds the pending DeferredTask and the context whose activity state it cancels. */
public final class TaskOwner {
    public StateContext context;
    /**
     * Mutable public fields; the Runnable kept here is the task that context's state cancels.
     */
    public Runnable pendingTask;
}
