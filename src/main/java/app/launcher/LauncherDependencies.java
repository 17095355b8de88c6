package app.launcher;

/** The launcher's dependencies that WidgetCoordinator receives; no member of it is called. */
public final class LauncherDependencies {
    /**
     * Takes nothing and holds no state, so one instance serves as well as another.
     */
    public LauncherDependencies() {
    }
}
