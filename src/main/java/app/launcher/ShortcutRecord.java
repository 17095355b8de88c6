package app.launcher;

/** A Shortcut row that is already stored: written by id as an update. */
public class ShortcutRecord extends ShortcutEntity {
}
