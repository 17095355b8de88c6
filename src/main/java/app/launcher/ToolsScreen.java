/*
 * Builds the tools section's screen under a parent builder. The screen has one item, with the
 * section title as its group and the section icon. Only when enabled does the item get a tap that
 * opens the system's home-app settings. A device with no activity for that intent shows an error
 * through ErrorReporter instead of crashing.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/** The tools section: its entry opens the system's choice of home app. */
public final class ToolsScreen extends PreferenceScreen {
    public final ToolsSource source;

    public ToolsScreen(CharSequence title, CharSequence subtitle, int icon, boolean enabled) {
        super("KEY_TOOLS");
        this.source = new ToolsSource(title, subtitle, icon, enabled);
    }

    @Override
    public Screen buildScreen(BaseLauncherActivity activity, Screen.Builder parent) {
        Screen.Builder builder = new Screen.Builder(parent, key);
        // The screen's title is the subtitle, while the item's group is the title.
        builder.title = source.subtitle;
        ScreenItem item = new ScreenItem(key);
        item.groupContext = source.title;
        item.iconRes = source.icon;
        if (source.enabled) {
            item.listener = holder -> {
                try {
                    activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    ErrorReporter.showStartError(activity);
                }
            };
        }
        builder.attach(item);
        Screen screen = builder.build();
        // The screen is attached to the parent and also returned.
        parent.attach(screen);
        return screen;
    }
}
