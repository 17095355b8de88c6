package app.launcher;

/** The options that ServiceGraph receives; no member of it is called. */
public final class GraphOptions {
    /**
     * Stateless; it exists only to be passed to ServiceGraph.
     */
    public GraphOptions() {
    }
}
