package app.launcher;

/** The argument CacheClearAction receives and ignores. */
public interface Snapshot {
}
