package app.launcher;

/** The controller that EmptyControllerFactory builds; it holds nothing. */
public final class EmptyController {
    /**
     * Holds no state, so any instance serves as well as another.
     */
    public EmptyController() {
    }
}
