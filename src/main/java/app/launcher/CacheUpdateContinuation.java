/*
 * A SuccessContinuation that runs after the preceding task succeeds. It replaces the TaskAwaiter's
 * cachedTask with an already-completed task and returns a completed task of its own.
 */
package app.launcher;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Once the configs are written, the cache's task becomes one that already holds them.
 */
public final class CacheUpdateContinuation implements SuccessContinuation {
    public final TaskAwaiter cache;
    public final ConfigContainer configs;

    public CacheUpdateContinuation(TaskAwaiter cache, ConfigContainer configs) {
        this.cache = cache;
        this.configs = configs;
    }

    @Override
    public final Task then(Object unused) {
        // Locks on the TaskAwaiter itself, so the swap is ordered against any other block that
        // synchronizes on the same object.
        synchronized (cache) {
            cache.cachedTask = Tasks.forResult(configs);
        }
        return Tasks.forResult(configs);
    }
}
