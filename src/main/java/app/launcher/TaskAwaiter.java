package app.launcher;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Keeps at most one config task. A new one is started only when none exists or the last one
 * finished without success.
 */
public final class TaskAwaiter {
    public static final HashMap cache = new HashMap();
    public static final CallbackGuard lock = new CallbackGuard();
    public final ExecutorService executor;
    public final ResultStore taskFactory;
    public AsyncJobImpl cachedTask;

    public TaskAwaiter(ExecutorService executor, ResultStore callable) {
        this.executor = executor;
        this.taskFactory = callable;
        this.cachedTask = null;
    }

    /**
     * The wait amount is fixed at 5 and only the unit comes from the caller, so TimeUnit.SECONDS
     * gives a five-second limit.
     */
    public static Object awaitResult(AsyncJob task, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        CompletionLatchListener listener = new CompletionLatchListener<>();
        CallbackGuard lock = TaskAwaiter.lock;
        // Success, failure and cancel all release the same latch, so any outcome ends the wait.
        task.addSuccessCallback(lock, listener);
        task.addFailureCallback(lock, listener);
        task.addCancelCallback(lock, listener);
        if (listener.doneLatch.await(5L, unit)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            // A task that completed without success, including a cancelled one, is reported here.
            throw new ExecutionException(task.getError());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public final AsyncJob<ConfigSnapshot> getOrStartTask() {
        AsyncJobImpl task;
        // The lock makes concurrent callers share one task instead of each submitting its own.
        synchronized (this) {
            // Reuse the cached task unless it is missing or finished without success.
            if (this.cachedTask == null || (this.cachedTask.isComplete() && !this.cachedTask.isSuccessful())) {
                ExecutorService executorService = this.executor;
                ResultStore factory = this.taskFactory;
                Objects.requireNonNull(factory);
                this.cachedTask = ConfigResults.submitCall(executorService, new StorageCall(0, factory));
            }
            task = this.cachedTask;
        }
        return task;
    }


    public static final class CompletionLatchListener<TResult> implements SuccessCallback<TResult>, FailureCallback, CancelCallback {
        /**
         * Extra countDown calls after the first have no effect, so several callbacks firing is
         * harmless.
         */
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
