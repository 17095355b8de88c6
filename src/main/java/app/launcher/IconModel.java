package app.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.coroutines.Continuation;

/** A list row with an icon: its key, its label, the icon it loads and its state description. */
public abstract class IconModel extends BaseIconModel {
    /**
     * Set once in the constructor, so a row's key never changes; label can be reassigned at any
     * time.
     */
    public final String key;
    public CharSequence label;

    protected IconModel(String key) {
        this.key = key;
    }

    /** The row's icon, loaded with the environment's package manager (a suspend call). */
    public abstract Object loadDrawable(Environment environment, Continuation<? super Drawable> continuation);

    public abstract boolean isEnabled();

    public abstract void applyStateDescription(LauncherComponent timer, Owner owner, View view);
}
