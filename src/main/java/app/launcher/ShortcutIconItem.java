package app.launcher;

/** A shortcut's icon: its key, activity class name and package. */
public final class ShortcutIconItem extends IconItem {
    public final String key;
    public final String className;
    public final String packageName;
    public final Object extra;

    /**
     * The fields are final, so an icon item never changes after it is built.
     */
    public ShortcutIconItem(String key, String className, String packageName, Object extra) {
        this.key = key;
        this.className = className;
        this.packageName = packageName;
        this.extra = extra;
    }
}
