package app.launcher;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** Child coroutine scopes. */
public final class Scopes {
    private Scopes() {
    }

    /**
     * A scope whose job is a child of the parent's: cancelling the parent ends it, while
     * cancelling it leaves the parent running.
     */
    public static ActiveScreenScope childScope(CoroutineScope parent) {
        CoroutineContext context = parent.getCoroutineContext();
        // A SupervisorJob child: a failing child neither cancels its siblings nor the parent.
        // Without a parent Job it becomes a root job.
        Job job = SupervisorKt.SupervisorJob((Job) context.get(Job.Key));
        return new ActiveScreenScope(context.plus(job));
    }
}
