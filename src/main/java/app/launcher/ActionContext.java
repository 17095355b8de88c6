package app.launcher;

/**
 * The base of the launcher's entries. Every entry of one kind shares its {@link EntryType}, which
 * the item holders take from Koin.
 */
public abstract class ActionContext {
    /** The entry's label as lists and popups show it. */
    public CharSequence title;

    /** What the entries of one kind share; one instance serves them all. */
    public static final class EntryType {
    }
}
