/*
 * Holds one shortcut's description as immutable values: identifiers, display texts, the target
 * activity, an icon address and a sort rank. The constructor stores its arguments as given,
 * without checks, so any of the references may be null.
 */
package app.launcher;

public final class ShortcutData {
    public final ShortcutTarget activity;
    public final String disabledMessage;
    public final String iconUrl;
    public final String id;
    public final String label;
    public final String longLabel;
    public final String packageName;
    public final int rank;
    public final String shortLabel;

    public ShortcutData(String id, String shortLabel, String longLabel, String disabledMessage,
            ActivityTarget activity, String packageName, String label, String iconUrl, int rank) {
        this.id = id;
        this.shortLabel = shortLabel;
        this.longLabel = longLabel;
        this.disabledMessage = disabledMessage;
        this.activity = activity;
        this.packageName = packageName;
        this.label = label;
        this.iconUrl = iconUrl;
        this.rank = rank;
    }
}
