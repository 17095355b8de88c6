/*
 * An icon item naming an app activity by its package, with an extra value carried alongside.
 */
package app.launcher;

/** An app activity's icon. */
public final class ActivityItem extends IconItem {
    public final String packageName;
    public final Object extra;

    public ActivityItem(String packageName, Object extra) {
        this.packageName = packageName;
        this.extra = extra;
    }
}
