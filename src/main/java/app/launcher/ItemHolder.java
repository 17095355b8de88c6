/*
 * Carries one EntryType reference, fixed at construction in a final field.
 */
package app.launcher;

/**
 * Holds an {@link ActionContext.EntryType}.
 */
public final class ItemHolder {
    public final ActionContext.EntryType item;

    public ItemHolder(ActionContext.EntryType item) {
        this.item = item;
    }
}
