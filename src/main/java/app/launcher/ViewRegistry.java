package app.launcher;

/** The view registry that Keyboard receives; no member of it is called. */
public final class ViewRegistry {
    /**
     * No state; any instance serves as well as another.
     */
    public ViewRegistry() {
    }
}
