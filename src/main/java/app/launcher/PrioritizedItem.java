package app.launcher;

/** A settings row with its label and whether it is pinned; {@link EntryComparator} sorts these. */
public final class PrioritizedItem {
    /**
     * All fields are final, so a change of pin or label needs a new item before sorting.
     */
    public final boolean pinned;
    public final String label;
    public final ScreenItem entry;

    public PrioritizedItem(boolean pinned, String label, ScreenItem entry) {
        this.pinned = pinned;
        this.label = label;
        this.entry = entry;
    }
}
