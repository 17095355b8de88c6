/*
 * Builds a settings screen with at most one entry from the ThemeController's fields. buildScreen
 * creates a builder under the parent, adds the entry when it is visible, builds the screen and
 * attaches it to the parent. A tap on an enabled entry opens a dialog: with sheetRoot, a list of
 * choices; otherwise, with showSheet, a message and an OK button.
 */
package app.launcher;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A settings section with one entry: a tap offers its choices, or shows its text. */
public class MainScreen extends PreferenceScreen {
    public final ThemeController source;

    public MainScreen(CharSequence title, CharSequence subtitle, int icon, boolean enabled, CharSequence label,
                      Function1<String, Unit> onChange, boolean visible, Function0<CharSequence> loadTitle,
                      Function1<String, CharSequence> resolveTitle, int resolveIcon, boolean showSheet, String[] sheetRoot) {
        super(String.valueOf(label));
        this.source = new ThemeController(title, subtitle, icon, enabled, label, onChange, visible, loadTitle,
                resolveTitle, resolveIcon, showSheet, sheetRoot);
    }

    @Override
    public Screen buildScreen(BaseLauncherActivity activity, Screen.Builder parent) {
        Screen.Builder builder = new Screen.Builder(parent, key);
        builder.title = source.title;
        if (source.visible) {
            ScreenItem item = new ScreenItem(key);
            // The entry shows the label plus the current value, for example "Theme: Dark", only
            // when both loadTitle and sheetRoot are set; otherwise the label alone.
            item.groupContext = source.loadTitle != null && source.sheetRoot != null
                    ? source.label + ": " + source.loadTitle.invoke() : source.label;
            item.iconRes = source.icon;
            // A disabled entry gets no listener, so tapping it does nothing.
            if (source.enabled) {
                item.listener = holder -> {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(source.label);
                    if (source.sheetRoot != null) {
                        CharSequence[] names = new CharSequence[source.sheetRoot.length];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = source.resolveTitle.invoke(source.sheetRoot[i]);
                        }
                        // The index picked selects from sheetRoot, so onChange receives the raw
                        // value, not its displayed title.
                        dialog.setItems(names, (d, which) -> source.onChange.invoke(source.sheetRoot[which]));
                    } else if (source.showSheet) {
                        // This branch calls loadTitle, so showSheet without sheetRoot needs
                        // loadTitle to be set.
                        dialog.setMessage(source.loadTitle.invoke()).setPositiveButton(android.R.string.ok, null);
                    }
                    // With neither sheetRoot nor showSheet, the dialog shows only its title.
                    dialog.show();
                };
            }
            builder.attach(item);
        }
        Screen screen = builder.build();
        parent.attach(screen);
        return screen;
    }
}
