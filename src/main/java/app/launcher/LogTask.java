package app.launcher;

import android.util.Log;

/** One start-up log line: a step and the milliseconds since the process started. */
public final class LogTask implements Runnable {
    public final Logger logger;
    public final long elapsed;
    public final String message;

    public LogTask(Logger logger, long elapsed, String message) {
        this.logger = logger;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        // Logged at info level under the Startup tag, e.g. "splash after 120 ms".
        Log.i("Startup", message + " after " + elapsed + " ms");
    }
}
