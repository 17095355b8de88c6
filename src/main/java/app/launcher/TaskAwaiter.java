/*
 * Caches a Firebase Remote Config load task and offers a blocking wait on any Play Services task.
 * getOrStartTask starts a storage read on the executor and hands back the same task until it
 * finishes without success, then starts a new one. awaitResult attaches one latch listener for
 * success, failure and cancellation, then blocks the caller until the latch opens or the wait
 * expires.
 */
package app.launcher;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    public static final HashMap cache = new HashMap();
    /**
     * Listeners run on this direct executor, so they execute on whichever thread completes the
     * task.
     */
    public static final Executor lock = MoreExecutors.directExecutor();
    public final ExecutorService executor;
    public final ConfigStorageClient taskFactory;
    /**
     * Read and replaced only inside the synchronized block of getOrStartTask.
     */
    public Task cachedTask;

    public TaskAwaiter(ExecutorService executor, ConfigStorageClient storageClient) {
        this.executor = executor;
        this.taskFactory = storageClient;
        this.cachedTask = null;
    }

    /**
     * The wait is fixed at five of the given unit, for example five seconds for TimeUnit.SECONDS.
     */
    public static Object awaitResult(Task task, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        CompletionLatchListener listener = new CompletionLatchListener<>();
        Executor directExecutor = TaskAwaiter.lock;
        task.addOnSuccessListener(directExecutor, listener);
        task.addOnFailureListener(directExecutor, listener);
        task.addOnCanceledListener(directExecutor, listener);
        // Whichever of the three listeners fires first opens the latch, since it starts at a count
        // of one.
        if (listener.doneLatch.await(5L, unit)) {
            // A failed or canceled task reaches the throw below, with the task's exception as the
            // cause.
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public final Task<ConfigContainer> getOrStartTask() {
        Task task;
        synchronized (this) {
            // Reuse the cached task unless it is missing or finished without success.
            if (this.cachedTask == null || (this.cachedTask.isComplete() && !this.cachedTask.isSuccessful())) {
                ExecutorService executorService = this.executor;
                ConfigStorageClient factory = this.taskFactory;
                // A null storage client throws here, before any task is created or cached.
                Objects.requireNonNull(factory);
                // The new task replaces the cached one, so later callers share it while it runs or
                // after it succeeds.
                this.cachedTask = Tasks.call(executorService, new StorageCall(0, factory));
            }
            task = this.cachedTask;
        }
        return task;
    }


    /**
     * Counts down one shared latch from every completion path, letting a waiter block on any
     * outcome.
     */
    public static final class CompletionLatchListener<TResult> implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        public final CountDownLatch doneLatch = new CountDownLatch(1);

        @Override
        public final void onSuccess(TResult result) {
            this.doneLatch.countDown();
        }

        @Override
        public final void onFailure(Exception exc) {
            this.doneLatch.countDown();
        }

        @Override
        public final void onCanceled() {
            this.doneLatch.countDown();
        }
    }
}
