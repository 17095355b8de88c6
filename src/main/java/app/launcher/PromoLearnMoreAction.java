/*
 * Turns a one-argument callback into a three-argument sheet button handler. invoke ignores the
 * dialog, view and continuation and passes the stored state to onPositive.
 */
package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** A promo sheet's "Learn more" button: hands the sheet's state to the positive answer. */
public final class PromoLearnMoreAction extends Lambda<Object> implements Function3<SimpleSheetDialog, View, Continuation<? super Unit>, Object> {
    private final DialogState state;
    private final DialogHost host;
    private final Function1<DialogState, Unit> onPositive;

    public PromoLearnMoreAction(DialogState state, DialogHost host, Function1<DialogState, Unit> onPositive, Continuation<?> continuation) {
        // Arity 3, matching Function3.
        super(3);
        this.state = state;
        this.host = host;
        this.onPositive = onPositive;
    }

    @Override
    public Object invoke(SimpleSheetDialog dialog, View view, Continuation<? super Unit> continuation) {
        // Nothing suspends here: onPositive's Unit result is returned directly.
        return onPositive.invoke(state);
    }
}
