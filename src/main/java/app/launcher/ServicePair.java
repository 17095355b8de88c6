package app.launcher;

/**
 * Immutable holder for two values; either may be null since nothing is checked.
 */
public final class ServicePair {
    public final ActivityHooks left;
    public final SettingsStore right;

    public ServicePair(ActivityHooks left, SettingsStore right) {
        this.left = left;
        this.right = right;
    }
}
