// Stands in for play-services-measurement's log level (obfuscated, not served): writes a message with its value to
// the Android log under the measurement tag.
package app.launcher;

import android.util.Log;

public class LogLevel {
    public final int priority;

    public LogLevel(int priority) {
        this.priority = priority;
    }

    public void record(String message, long value) {
        Log.println(priority, "FA", message + ": " + value);
    }
}
