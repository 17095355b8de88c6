package app.launcher;

/** The home-screen widget's settings: its widget id, its top offset and whether it fills the screen width. */
public final class SwapWidgetConfig implements WidgetConfig {
    public int appWidgetId;
    /**
     * A boxed Integer, so unlike the other fields it may be null.
     */
    public Integer topOffset;
    public boolean fillScreen;
}
