package app.launcher;

/** The provider set that ProfileBundle receives; no member of it is called. */
public final class ProviderSet {
    /**
     * Holds no state; every instance is alike.
     */
    public ProviderSet() {
    }
}
