package app.launcher;

/** What an icon belongs to: an activity, the "~dots~" item, a shortcut or an item with its own drawable. */
public abstract class IconItem {
}
