package app.launcher;

/** The preference store that PrefetchScope receives; no member of it is called. */
public final class PreferenceStore {
    public PreferenceStore() {
    }
}
