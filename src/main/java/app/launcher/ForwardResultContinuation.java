/*
 * Copies the outcome of a location task into a separate TaskCompletionSource: a successful task's
 * location becomes the source's result, otherwise the task's exception becomes its failure.
 */
package app.launcher;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Forwards LocationClient's call outcome (its location or its failure) into the caller's token-bound source. */
public final class ForwardResultContinuation implements Continuation<Location, Void> {
    public final TaskCompletionSource<Location> source;

    public ForwardResultContinuation(TaskCompletionSource<Location> source) {
        this.source = source;
    }

    @Override
    public Void then(Task<Location> task) {
        if (task.isSuccessful()) {
            // The trySet calls return false instead of throwing when the source has already been
            // completed.
            source.trySetResult(task.getResult());
        } else {
            source.trySetException(task.getException());
        }
        return null;
    }
}
