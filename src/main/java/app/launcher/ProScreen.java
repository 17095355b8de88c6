/*
 * Adds nothing to MainScreen: the constructor hands all twelve arguments to MainScreen unchanged
 * and in the same order, so ProScreen differs only in its type, which nothing can extend.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The second one-entry settings section (built like MainScreen). */
public final class ProScreen extends MainScreen {
    public ProScreen(CharSequence title, CharSequence subtitle, int icon, boolean enabled, CharSequence label,
                     Function1<String, Unit> onChange, boolean visible, Function0<CharSequence> loadTitle,
                     Function1<String, CharSequence> resolveTitle, int resolveIcon, boolean showSheet, String[] sheetRoot) {
        super(title, subtitle, icon, enabled, label, onChange, visible, loadTitle, resolveTitle, resolveIcon, showSheet, sheetRoot);
    }
}
