package app.launcher;

/** The about section: its entry's title, subtitle (the version) and icon. */
public final class AboutSource {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int icon;

    /**
     * Values are kept as given; nothing is checked or copied.
     */
    public AboutSource(CharSequence title, CharSequence subtitle, int icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
