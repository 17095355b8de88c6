package app.launcher;

/** What a list row reports back to the list that shows it. */
public interface ItemCallbacks {
}
