package app.launcher;

/** Holds the screen whose items the home list shows; rebuildItems pushes them again. */
public final class ScreenContainer {
    public ScreenController screen;

    public ScreenContainer(ScreenController screen) {
        this.screen = screen;
    }

    /**
     * Reloads whichever screen is held at the time; screen must not be null.
     */
    public void rebuildItems() {
        screen.reload();
    }
}
