package app.launcher;

/** How a sheet was left: by its positive or negative button, or neither (back, swipe, outside tap). */
public enum DialogResult {
    POSITIVE,
    NEGATIVE,
    /**
     * The manager falls back to this when a closed sheet gives no result.
     */
    NEUTRAL
}
