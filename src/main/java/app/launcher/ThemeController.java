package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What a one-entry settings section shows: its title, the entry's label and icon; a tap either offers the
 * choices (sheetRoot, named by resolveTitle, the pick handed to onChange) or shows the text loadTitle gives.
 */
public class ThemeController {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int icon;
    public final boolean enabled;
    public final CharSequence label;
    public final Function1<String, Unit> onChange;
    public final boolean visible;
    public final Function0<CharSequence> loadTitle;
    public final Function1<String, CharSequence> resolveTitle;
    public final int resolveIcon;
    public final boolean showSheet;
    public final String[] sheetRoot;

    public ThemeController(CharSequence title, CharSequence subtitle, int icon, boolean enabled, CharSequence label,
                           Function1<String, Unit> onChange, boolean visible, Function0<CharSequence> loadTitle,
                           Function1<String, CharSequence> resolveTitle, int resolveIcon, boolean showSheet, String[] sheetRoot) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.enabled = enabled;
        this.label = label;
        this.onChange = onChange;
        this.visible = visible;
        this.loadTitle = loadTitle;
        this.resolveTitle = resolveTitle;
        this.resolveIcon = resolveIcon;
        this.showSheet = showSheet;
        this.sheetRoot = sheetRoot;
    }
}
