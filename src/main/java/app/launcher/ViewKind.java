package app.launcher;

/** Where an image view registered with the CacheRegistry is shown. */
public enum ViewKind {
    /**
     * This is the only value, so every registered view is a popup one.
     */
    POPUP
}
