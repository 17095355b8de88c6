package app.launcher;

import java.util.ArrayList;
import java.util.List;

/** A short in-memory log of notification popup events: the key they concern and a detail. */
public final class NotificationLog {
    private static final int MAX = 100;
    private static final List<String> entries = new ArrayList<>();

    private NotificationLog() {
    }

    public static synchronized void record(Object key, String detail) {
        // At 100 entries the oldest is dropped first, so the log never holds more than 100.
        if (entries.size() == MAX) {
            entries.remove(0);
        }
        // An entry reads "millis key: detail"; the ": detail" part is added only when a detail is
        // given, e.g. "123 k: shown".
        entries.add(System.currentTimeMillis() + " " + key + (detail != null ? ": " + detail : ""));
    }
}
