package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The weather shown now: the condition's icon and rounded temperature, and when either next changes. */
public final class ConditionChange {
    public final long changeTime;
    public final CharSequence temperature;
    public final int icon;

    /**
     * Values are stored as given.
     */
    public ConditionChange(long changeTime, CharSequence temperature, int icon) {
        this.changeTime = changeTime;
        this.temperature = temperature;
        this.icon = icon;
    }

    public Drawable getIcon(Context context) {
        // icon is a drawable resource id. An unknown id makes getDrawable throw.
        return context.getDrawable(icon);
    }
}
