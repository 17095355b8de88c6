package app.launcher;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

/** One row of a settings screen: a title (text or resource), an icon and what a tap does. */
public class ScreenItem {
    public final String key;
    public CharSequence groupContext;
    public int titleRes;
    public int iconRes;
    public int priority;
    /**
     * The listener starts as null, so a row has no tap action until one is set.
     */
    public OnClickListener listener;

    public ScreenItem(String key) {
        this.key = key;
    }

    public interface OnClickListener {
        void onClick(PreferencesAdapter.ViewHolder holder);
    }
}
