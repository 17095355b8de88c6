package app.launcher;

/**
 * Hears the home screen come to the front and leave it; HomeActivityLifecycleCallbacks calls it.
 */
public interface LaunchObserver {
    /**
     * Both calls do nothing by default, so an observer overrides only the one it needs.
     */
    default void onResume() {
    }

    default void onPause() {
    }
}
