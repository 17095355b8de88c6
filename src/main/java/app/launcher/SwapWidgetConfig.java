package app.launcher;

/** The home-screen widget's settings: its widget id, its top offset and whether it fills the screen width. */
public final class SwapWidgetConfig {
    public int appWidgetId;
    public Integer topOffset;
    public boolean fillScreen;
}
