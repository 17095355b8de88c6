package app.launcher;

import java.util.concurrent.Executor;

/**
 * Dispatches one task outcome to a continuation, a cancel listener or a failure listener, always
 * through the executor.
 */
public final class TaskCallback implements CompletionListener {
    // 0: continuation, 1: canceled listener, 2: failure listener
    public final int kind;
    public final Object lock;
    public Object result;
    public final Executor executor;

    public TaskCallback(Executor executor, CanceledListener listener) {
        super();
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.result = listener;
    }

    public TaskCallback(Executor executor, FailureListener failureListener) {
        super();
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.result = failureListener;
    }

    /**
     * In the continuation form, lock holds the continuation and result holds the task.
     */
    public TaskCallback(Executor executor, Continuation continuation, TaskImpl task) {
        super();
        this.kind = 0;
        this.executor = executor;
        this.lock = continuation;
        this.result = task;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                synchronized (this.lock) {
                    this.result = null;
                }
                break;
            default:
                synchronized (this.lock) {
                    this.result = null;
                }
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                this.executor.execute(new TaskDispatchRunnable(this, task, 8));
                return;
            // Runs only for canceled tasks, and only while the listener is still set.
            case 1:
                if (!task.isCanceled()) {
                    return;
                } else {
                    synchronized (this.lock) {
                        if ((CanceledListener) this.result == null) {
                            return;
                        }
                    }
                }
                this.executor.execute(new OwnerRunnable(5, this));
                return;
            // Runs only for failed tasks: neither successful nor canceled, with the failure
            // listener still set.
            default:
                if (task.isSuccessful() || task.isCanceled()) {
                    return;
                } else {
                    synchronized (this.lock) {
                        if ((FailureListener) this.result == null) {
                            return;
                        }
                    }
                }
                this.executor.execute(new TaskDispatchRunnable(this, task, 9));
                return;
        }
    }
}
