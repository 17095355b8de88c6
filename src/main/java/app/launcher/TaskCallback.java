/*
 * A single completion listener that plays one of three roles, chosen by kind and fixed at
 * construction. For a continuation, lock holds the Continuation and result holds the
 * TaskCompletionSource, and every completion is handed to the executor. For canceled and failure
 * listeners, lock is a private monitor and result holds the listener. Those two kinds check the
 * task outcome and whether the listener is still set, under the lock, before posting a runnable to
 * the executor. cancel clears the listener so that later completions are dropped.
 */
package app.launcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskCallback implements OnCompleteListener {
    // 0: continuation, 1: canceled listener, 2: failure listener
    public final int kind;
    public final Object lock;
    /**
     * Not final because cancel sets it to null, and for listener kinds it is read and written only
     * while holding lock.
     */
    public Object result;
    public final Executor executor;

    public TaskCallback(Executor executor, OnCanceledListener listener) {
        super();
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.result = listener;
    }

    public TaskCallback(Executor executor, OnFailureListener failureListener) {
        super();
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.result = failureListener;
    }

    public TaskCallback(Executor executor, Continuation continuation, TaskCompletionSource task) {
        super();
        this.kind = 0;
        this.executor = executor;
        // Here lock carries the Continuation rather than a monitor; kind 0 never synchronizes on
        // it, because cancel throws for this kind.
        this.lock = continuation;
        this.result = task;
    }

    public final void cancel() {
        switch (this.kind) {
            case 0:
                // A continuation cannot be detached once registered.
                throw new UnsupportedOperationException();
            case 1:
                synchronized (this.lock) {
                    // Clearing under the lock means a later onComplete sees null and posts
                    // nothing.
                    this.result = null;
                }
                break;
            // Reached for kind 2, the failure listener.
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
                // A continuation runs on every outcome, whether success, failure or cancellation.
                this.executor.execute(new TaskDispatchRunnable(this, task, 8));
                return;
            case 1:
                // A canceled listener fires only for cancelled tasks; success and failure return
                // early.
                if (!task.isCanceled()) {
                    return;
                } else {
                    synchronized (this.lock) {
                        if ((OnCanceledListener) this.result == null) {
                            return;
                        }
                    }
                }
                this.executor.execute(new OwnerRunnable(5, this));
                return;
            default:
                // Fires only for a genuine failure: a successful task or a cancelled one, which is
                // also unsuccessful, returns without calling the listener.
                if (task.isSuccessful() || task.isCanceled()) {
                    return;
                } else {
                    synchronized (this.lock) {
                        if ((OnFailureListener) this.result == null) {
                            return;
                        }
                    }
                }
                this.executor.execute(new TaskDispatchRunnable(this, task, 9));
                return;
        }
    }
}
