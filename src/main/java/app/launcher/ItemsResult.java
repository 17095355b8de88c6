package app.launcher;

/** A result over an ItemsHolder (ItemsCallable). */
public final class ItemsResult<T> {
    public final ItemsHolder items;

    /**
     * Keeps the holder it is given as it is, including null.
     */
    public ItemsResult(ItemsHolder items) {
        this.items = items;
    }
}
