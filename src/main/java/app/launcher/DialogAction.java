package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a home prompt's button does (ViewBinderFunction): its callback, which is handed this action. */
public final class DialogAction {
    public final Function1<? super DialogAction, Unit> callback;

    /**
     * Stores the callback as given, without a null check.
     */
    public DialogAction(Function1<? super DialogAction, Unit> callback) {
        this.callback = callback;
    }
}
