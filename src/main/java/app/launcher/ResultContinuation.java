/*
 * A success step in a Play services Task chain that drops the previous value and completes with
 * the stored result.
 */
package app.launcher;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Ends a successful chain with the value it was given.
 */
public final class ResultContinuation implements SuccessContinuation {
    public final int kind;
    public final Object result;

    public ResultContinuation(int kind, Object result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Task then(Object unused) {
        // An already-completed task, so the chain resolves at once.
        return Tasks.forResult(result);
    }
}
