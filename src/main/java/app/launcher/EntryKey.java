package app.launcher;

/** The key of a TypedEntry. */
public final class EntryKey {
}
