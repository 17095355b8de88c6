package app.launcher;

/** The placeholder that EmptyServiceFactory builds; it holds nothing. */
public final class DefaultPlaceholder {
    /**
     * Holds no state, so one instance is as good as another.
     */
    public DefaultPlaceholder() {
    }
}
