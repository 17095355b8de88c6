package app.launcher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The one analytics logger: every event of the app reaches logEvent here. Events stay on the
 * device: each is written to the Android log and counted by name; nothing is sent anywhere.
 */
public final class AnalyticsLog implements PreferenceHost {
    private static final String TAG = "Analytics";
    private static final String KEY_OPT_IN = "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED";

    private final SharedPreferences preferences;
    private final Map<String, Integer> counts = new HashMap<>();
    /**
     * Collecting starts on, whatever the stored opt-in says; isChecked reads the opt-in
     * separately.
     */
    private volatile boolean collecting = true;
    /**
     * Null until setTitle runs, and null again after refresh.
     */
    private volatile String userId;

    public AnalyticsLog(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public synchronized void logEvent(String name, Bundle params) {
        // Events arriving while collection is off are dropped, not counted.
        if (!collecting) return;
        Integer count = counts.get(name);
        // A name's count starts at 1 on its first event.
        counts.put(name, count == null ? 1 : count + 1);
        // A null or empty bundle logs only the name.
        Log.i(TAG, params == null || params.isEmpty() ? name : name + " " + params);
    }

    /** How often the event was logged since start or the last refresh. */
    public synchronized int count(String name) {
        Integer count = counts.get(name);
        return count == null ? 0 : count;
    }

    /** Whether the user opted in to the usage analytics. */
    @Override
    public boolean isChecked() {
        return preferences.getBoolean(KEY_OPT_IN, false);
    }

    /** Whether events are collected. */
    @Override
    public boolean isEnabled() {
        return collecting;
    }

    @Override
    public void setVisible(boolean visible) {
        // Collection follows visibility, and toggle flips the same flag.
        collecting = visible;
    }

    @Override
    public void toggle() {
        collecting = !collecting;
    }

    /** The user id events are logged for. */
    @Override
    public String getTitle() {
        return userId;
    }

    @Override
    public void setTitle(String title) {
        userId = title;
    }

    @Override
    public Object loadTitle(Continuation<? super String> continuation) {
        // Returns the value at once and never suspends.
        return userId;
    }

    /** Drops the data collected so far. */
    @Override
    public synchronized void refresh() {
        // Collecting stays as it was; only the counts and the user id are cleared.
        counts.clear();
        userId = null;
    }
}
