package app.launcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a TaskCallback's work for one finished task on the callback's executor: kind 8 runs the
 * continuation and completes the follow-up task with its answer, kind 9 tells the failure listener.
 */
public final class TaskDispatchRunnable implements Runnable {
    public final TaskCallback owner;
    public final Task task;
    public final int kind;

    public TaskDispatchRunnable(TaskCallback owner, Task task, int kind) {
        this.owner = owner;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // For kind 8, owner.lock holds the Continuation and owner.result the TaskCompletionSource;
        // any other kind uses result as the failure listener.
        if (kind == 8) {
            TaskCompletionSource next = (TaskCompletionSource) owner.result;
            Object value;
            try {
                value = ((Continuation) owner.lock).then(task);
            } catch (Exception e) {
                // An exception from the continuation fails the follow-up task instead of reaching
                // the executor.
                next.setException(e);
                return;
            }
            next.setResult(value);
            return;
        }
        // The listener is read and called while holding owner.lock; a null listener is skipped.
        synchronized (owner.lock) {
            OnFailureListener listener = (OnFailureListener) owner.result;
            if (listener != null) {
                listener.onFailure(task.getException());
            }
        }
    }
}
