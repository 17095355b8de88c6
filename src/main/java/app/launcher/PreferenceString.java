/*
 * Reads and caches one string preference under a non-empty key. The first get loads the value from
 * the store, or null when nothing is stored. Later calls return the cached value, even a cached
 * null. set writes the value with apply and updates the cache.
 */
package app.launcher;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceString {
    public final PreferenceStore store;
    public final String key;
    public boolean loaded;
    public String value;

    public PreferenceString(PreferenceStore store, String key) {
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String get() {
        // The loaded flag, not the value, marks the cache as filled, so a stored null is not read
        // again on each call.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPrefs().getString(this.key, null);
        }
        return this.value;
    }

    public final void set(String value) {
        SharedPreferences.Editor editor = this.store.getPrefs().edit();
        editor.putString(this.key, value);
        editor.apply();
        this.value = value;
    }
}
