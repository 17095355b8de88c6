package app.launcher;

/** The keyboard object, built by KeyboardFactory over the view registry. */
public final class Keyboard {
    private final ViewRegistry viewRegistry;

    /**
     * Keeps the view registry it is built with; KeyboardFactory's definition supplies it.
     */
    public Keyboard(ViewRegistry viewRegistry) {
        this.viewRegistry = viewRegistry;
    }
}
