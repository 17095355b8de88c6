package app.launcher;

/** The error reporter2 that LauncherBundle receives; no member of it is called. */
public final class ErrorReporter2 {
    public ErrorReporter2() {
    }
}
