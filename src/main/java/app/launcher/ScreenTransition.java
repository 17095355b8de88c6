package app.launcher;

/** A switch of the home list to another screen; target is the state the new screen is keyed by. */
public final class ScreenTransition {
    public final ScreenState target;

    /**
     * target becomes the key of the screen that the transition opens.
     */
    public ScreenTransition(ScreenState target) {
        this.target = target;
    }
}
