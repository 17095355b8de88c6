package app.launcher;

/** The navigator that SessionController receives; no member of it is called. */
public final class Navigator {
    /**
     * No state; the instance is only passed along.
     */
    public Navigator() {
    }
}
