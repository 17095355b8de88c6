package app.launcher;

/** What a stored shortcut ({@link ShortcutData}) opens. */
public interface ShortcutTarget {
}
