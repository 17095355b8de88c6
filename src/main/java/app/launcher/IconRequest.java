package app.launcher;

/** What an icon is drawn for: a package of a user profile (by serial), its type, activity name and tint. */
public final class IconRequest {
    /**
     * A profile serial number, as IconPackStore reads it, not a UserHandle.
     */
    public final long userKey;
    public final String packageName;
    public final int type;
    public final String iconName;
    /**
     * Integer, not int, so a request can carry no tint (null).
     */
    public final Integer tint;

    public IconRequest(long userKey, String packageName, int type, String iconName, Integer tint) {
        this.userKey = userKey;
        this.packageName = packageName;
        this.type = type;
        this.iconName = iconName;
        this.tint = tint;
    }
}
