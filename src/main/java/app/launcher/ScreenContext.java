package app.launcher;

/** The screen context that ProfileController receives; no member of it is called. */
public final class ScreenContext {
    public ScreenContext() {
    }
}
