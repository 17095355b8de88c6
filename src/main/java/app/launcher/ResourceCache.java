package app.launcher;

/** The resource cache that ServiceBundle receives; no member of it is called. */
public final class ResourceCache {
    /**
     * It holds no state, so any instance serves as well as another.
     */
    public ResourceCache() {
    }
}
