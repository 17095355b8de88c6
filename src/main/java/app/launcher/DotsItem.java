/*
 * Icon item that holds a package name, a key read only through getKey, and an untyped extra value,
 * all fixed at construction.
 */
package app.launcher;

/** The "~dots~" item of a package. */
public final class DotsItem extends IconItem {
    public final String packageName;
    private final String key;
    public final Object extra;

    public DotsItem(String packageName, String key, Object extra) {
        this.packageName = packageName;
        this.key = key;
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }
}
