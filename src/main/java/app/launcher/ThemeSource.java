package app.launcher;

/** The theme source that PrefetchScope receives; no member of it is called. */
public final class ThemeSource {
    /**
     * No state and no members, so one instance is like any other.
     */
    public ThemeSource() {
    }
}
