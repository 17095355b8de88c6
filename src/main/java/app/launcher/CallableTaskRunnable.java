package app.launcher;

import java.util.concurrent.Callable;

/**
 * Forwards the outcome of an asynchronous task to a callback.
 */
public final class CallableTaskRunnable implements Runnable {
  public final Callable task;
  public final ResultCallback callback;

  public CallableTaskRunnable(TaskSupplier taskSupplier, ResultCallback resultCallback) {
    task = taskSupplier;
    callback = resultCallback;
  }

  @Override
  public final void run() {
    // Both a throwing supplier and a failed task end in the same exception path.
    try {
      ((Task) task.call()).continueWith(new Continuation() {
        @Override
        public final Object then(Task result) {
          // Success delivers the result; any failure delivers its exception instead.
          if (result.isSuccessful()) {
            callback.setResult(result.getResult()); // Success
          } else {
            callback.task.setException(result.getException()); // Exception
          }
          return null;
        }
      });
    } catch (Exception exception) {
      callback.task.setException(exception);
    }
  }
}
