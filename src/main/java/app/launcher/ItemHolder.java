package app.launcher;

/**
 * Holds an {@link EntryCatalog.EntryType}.
 */
public final class ItemHolder {
    public final EntryCatalog.EntryType item;

    public ItemHolder(EntryCatalog.EntryType item) {
        this.item = item;
    }
}
