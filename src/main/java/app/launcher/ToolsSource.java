package app.launcher;

/** The tools section: its entry's title, subtitle, icon, and whether a tap works. */
public final class ToolsSource {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int icon;
    public final boolean enabled;

    /**
     * Values are kept as given; enabled decides in ToolsScreen whether a tap is handled.
     */
    public ToolsSource(CharSequence title, CharSequence subtitle, int icon, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.enabled = enabled;
    }
}
