/*
 * Calls a callable that yields a Play services Task, then forwards that task's outcome to a
 * completion source. A success passes on the result and a failure passes on the exception. If the
 * call itself throws, that exception goes to the same source.
 */
package app.launcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
  public final Callable task;
  public final TaskCompletionSource callback;

  public CallableTaskRunnable(Callable taskSupplier, TaskCompletionSource resultCallback) {
    task = taskSupplier;
    callback = resultCallback;
  }

  @Override
  public final void run() {
    try {
      ((Task) task.call()).continueWith(new Continuation() {
        @Override
        public final Object then(Task result) {
          if (result.isSuccessful()) {
            callback.setResult(result.getResult()); // Success
          } else {
            callback.setException(result.getException()); // Exception
          }
          // The task returned by continueWith is discarded, so this null is never read.
          return null;
        }
      });
    } catch (Exception exception) {
      // This also catches a ClassCastException when the callable returns a non-Task, or a
      // NullPointerException when it returns null.
      callback.setException(exception);
    }
  }
}
