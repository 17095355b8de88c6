// Stands in for play-services-measurement's long preference (obfuscated, not served): one long value in the shared
// preferences, read once and then served from memory.
package app.launcher;

public class TimeHolder {
    public final PreferenceStore store;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long value;

    public TimeHolder(PreferenceStore store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        if (!loaded) {
            loaded = true;
            value = store.getPrefs().getLong(key, defaultValue);
        }
        return value;
    }

    public void set(long newValue) {
        store.getPrefs().edit().putLong(key, newValue).apply();
        value = newValue;
        loaded = true;
    }
}
