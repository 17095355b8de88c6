package app.launcher;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Caches one string preference in memory; the first get() reads storage and later calls return the
 * cached value.
 */
public final class PreferenceString {
    public final PreferenceStore store;
    public final String key;
    public boolean loaded;
    public String value;

    public PreferenceString(PreferenceStore preferenceStore, String str) {
        this.store = preferenceStore;
        Preconditions.checkNotEmpty(str);
        this.key = str;
    }

    public final String get() {
        if (!this.loaded) {
            this.loaded = true;
            // A missing key gives null, which is cached too, so storage is still read only once.
            this.value = this.store.getPrefs().getString(this.key, null);
        }
        return this.value;
    }

    /**
     * apply() writes in the background, but the cached value is updated right away so get()
     * returns the new string at once.
     */
    public final void set(String str) {
        SharedPreferences.Editor edit = this.store.getPrefs().edit();
        edit.putString(this.key, str);
        edit.apply();
        this.value = str;
    }
}
