package app.launcher;

/**
 * An item of the launcher's lists. Flag bits: 1 allows a swipe toward the start, 2 and 4 each a
 * swipe toward the end.
 */
public abstract class LauncherItem {
    protected int flags;

    public int getFlags() {
        return flags;
    }
}
