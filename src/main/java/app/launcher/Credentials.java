package app.launcher;

/** The credentials that LargeService receives; no member of it is called. */
public final class Credentials {
    /**
     * Takes no arguments; an instance carries no state.
     */
    public Credentials() {
    }
}
