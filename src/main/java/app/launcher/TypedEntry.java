/*
 * Immutable holder for an entry's type, key and value; with no equals override, two instances
 * compare by identity.
 */
package app.launcher;

public final class TypedEntry {
    public final ActionContext.EntryType type;
    public final EntryKey key;
    public final EntryValue value;

    public TypedEntry(ActionContext.EntryType type, EntryKey key, EntryValue value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }
}
