package app.launcher;

/** A section header row of the home list; it never takes focus from focusNthItem. */
public abstract class HeaderKey extends ScreenKey {
}
