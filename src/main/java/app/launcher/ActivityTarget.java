package app.launcher;

/** A shortcut target that is an activity. */
public interface ActivityTarget extends ShortcutTarget {
}
