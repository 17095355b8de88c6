/*
 * Holds one ActivityHooks and one Throttle in final fields set by the constructor.
 */
package app.launcher;

public final class ServicePair {
    public final ActivityHooks left;
    public final Throttle right;

    public ServicePair(ActivityHooks left, Throttle right) {
        this.left = left;
        this.right = right;
    }
}
