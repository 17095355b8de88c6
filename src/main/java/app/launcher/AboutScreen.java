/*
 * Builds the about section as a screen under the parent builder, holding one item made from the
 * title, subtitle and icon given at construction.
 */
package app.launcher;

/** The about section: one row with the title and version. */
public final class AboutScreen extends PreferenceScreen {
    public final AboutSource source;

    public AboutScreen(CharSequence title, CharSequence subtitle, int icon) {
        super("KEY_ABOUT");
        this.source = new AboutSource(title, subtitle, icon);
    }

    @Override
    public Screen buildScreen(BaseLauncherActivity activity, Screen.Builder parent) {
        Screen.Builder builder = new Screen.Builder(parent, key);
        ScreenItem item = new ScreenItem(key);
        // Title and subtitle are joined with one space, so a title "App" and subtitle "1.0" give
        // "App 1.0".
        item.groupContext = source.title + " " + source.subtitle;
        item.iconRes = source.icon;
        builder.attach(item);
        Screen screen = builder.build();
        parent.attach(screen);
        return screen;
    }
}
