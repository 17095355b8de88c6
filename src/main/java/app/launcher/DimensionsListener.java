package app.launcher;

/**
 * The home screen's dimensions (HomeScreenLayout): listeners hear when they are bound, when the
 * layout changes and when the insets change.
 */
public interface DimensionsListener {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        default void onBind(DimensionsListener dimensions) {
        }

        default void onBeforeLayout() {
        }

        default void onLayoutChanged() {
        }

        default void onInsetsChanged() {
        }
    }
}
