package app.launcher;

/** The options that MenuController receives; no member of it is called. */
public final class Options {
    /**
     * Holds no state; the constructor takes and keeps nothing.
     */
    public Options() {
    }
}
