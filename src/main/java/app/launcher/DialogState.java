package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a promo sheet (ActionDialogFunction) shows: title, message and its animated preview. */
public final class DialogState {
    /**
     * Both texts are stored as given; nothing here checks them for null.
     */
    public final CharSequence title;
    public final CharSequence message;
    /** The preview's animation resource. */
    public final int id;
    /** Runs once the preview's animation is loaded. */
    public final Function1<View, Unit> label;
    /** Whether the preview loops. */
    public final boolean flag;
    /** Whether the preview plays at once. */
    public final boolean enabled;

    /**
     * After title and message, the arguments follow setPreview's order: animation, load callback,
     * loop, auto-play.
     */
    public DialogState(CharSequence title, CharSequence message, int id, Function1<View, Unit> label, boolean flag, boolean enabled) {
        this.title = title;
        this.message = message;
        this.id = id;
        this.label = label;
        this.flag = flag;
        this.enabled = enabled;
    }
}
