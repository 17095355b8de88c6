package app.launcher;

import android.content.SharedPreferences;

/**
 * Holds the shared preferences that stored settings are read from and written to (PrefetchScope receives it too).
 */
public class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns the same instance as the public field.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }
}
