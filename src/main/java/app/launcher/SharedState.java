package app.launcher;

/** The process-wide state SharedInstances holds. */
public final class SharedState {
}
