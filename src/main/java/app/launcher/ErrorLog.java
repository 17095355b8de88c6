/*
 * Records message strings in the shared static set ReportRegistry.reported so that each distinct
 * message is stored once. Both log methods only add to that set, and a repeated message leaves it
 * unchanged.
 */
package app.launcher;

import java.util.HashSet;

public final class ErrorLog {
    public static ReportRegistry INSTANCE = new ReportRegistry();

    public static final void logErrorOnce(String message, Throwable throwable) {
        HashSet<String> reported = ReportRegistry.reported;
        if (!reported.contains(message)) {
            reported.add(message);
        }
    }

    public static final void logOnce(String message) {
        HashSet<String> reported = ReportRegistry.reported;
        if (!reported.contains(message)) {
            reported.add(message);
        }
    }

    public static final void flush() {
    }
}
