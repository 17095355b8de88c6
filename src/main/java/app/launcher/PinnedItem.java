package app.launcher;

/** A pinned shortcut as the system reports it now. */
public final class PinnedItem {
    public final ShortcutInfoRecord record;

    public PinnedItem(ShortcutInfoRecord record) {
        this.record = record;
    }

    /** A disabled shortcut counts as archived. */
    public boolean isArchived() {
        // Archived is only the negation of enabled; no other state counts.
        return !record.isEnabled();
    }
}
