package app.launcher;

/** The logger that ProfileBundle receives; no member of it is called. */
public final class Logger2 {
    /**
     * No fields and no arguments, so an instance carries nothing.
     */
    public Logger2() {
    }
}
