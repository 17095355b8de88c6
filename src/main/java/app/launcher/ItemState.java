package app.launcher;

/** State a list row shares with the list that shows it. */
public interface ItemState {
}
