package app.launcher;

/** The items an ItemsResult is made over (ItemsCallable). */
public interface ItemsHolder {
}
