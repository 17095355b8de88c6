package app.launcher;

/** The package listener that PrefetchScope receives; no member of it is called. */
public final class PackageListener {
    /**
     * Holds no state; the constructor takes and keeps nothing.
     */
    public PackageListener() {
    }
}
