/*
 * Sheet button handler that ignores the sheet and view it is called with. It passes the
 * DialogState captured at construction to the negative-answer function.
 */
package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** A promo sheet's "Dismiss" button: hands the sheet's state to the negative answer. */
public final class DismissAction extends Lambda<Object> implements Function3<SimpleSheetDialog, View, Continuation<? super Unit>, Object> {
    private final Function1<DialogState, Unit> onNegative;
    private final DialogState state;

    public DismissAction(Function1<DialogState, Unit> onNegative, DialogState state, Continuation<?> continuation) {
        super(3);
        this.onNegative = onNegative;
        this.state = state;
    }

    /**
     * The sheet is not dismissed here. The result is whatever onNegative returns, which is Unit.
     */
    @Override
    public Object invoke(SimpleSheetDialog dialog, View view, Continuation<? super Unit> continuation) {
        return onNegative.invoke(state);
    }
}
