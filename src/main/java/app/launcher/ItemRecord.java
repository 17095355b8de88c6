package app.launcher;

/** A stored icon item: empty key for an activity, "~dots~", or a shortcut key with its class name. */
public final class ItemRecord {
    public final String itemKey;
    public final String packageName;
    public final String className;
    public final Object extra;

    public ItemRecord(String itemKey, String packageName, String className, Object extra) {
        this.itemKey = itemKey;
        this.packageName = packageName;
        this.className = className;
        this.extra = extra;
    }
}
