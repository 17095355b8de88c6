// Stands in for play-services-measurement's configuration (obfuscated, not served): long values by key, read from
// the shared preferences it is given, one configuration for every app ID; a key without a value is unlimited.
package app.launcher;

public class ConfigValues {
    public final PreferenceStore store;

    public ConfigValues(PreferenceStore store) {
        this.store = store;
    }

    public long getValue(String appId, String key) {
        return store.getPrefs().getLong(key, Long.MAX_VALUE);
    }
}
