package app.launcher;

/** One stored record of a {@link ProfileRepository}. */
public final class EntryRecord {
}
