package app.launcher;

/** The icon registry that PrefetchScope receives; no member of it is called. */
public final class IconRegistry {
    /**
     * Holds no state; the empty constructor is all it has.
     */
    public IconRegistry() {
    }
}
