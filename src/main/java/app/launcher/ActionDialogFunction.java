/*
 * Fills a dialog builder from a DialogState when invoked with a DialogBuilderScope. It copies the
 * title, message and preview fields, then attaches a learn-more positive button and a dismiss
 * negative button that carry the caller's callbacks.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import dralalio.launcher.R;

public final class ActionDialogFunction extends Lambda implements Function1 {
    public final DialogState state;
    public final DialogHost host;
    public final Function1<DialogState, Unit> onPositive;
    public final Function1<DialogState, Unit> onNegative;

    public ActionDialogFunction(DialogState state, DialogHost host, Function1<? super DialogState, Unit> onPositive,
            Function1<? super DialogState, Unit> onNegative) {
        // The arity of 1 matches the single builder argument that invoke expects.
        super(1);
        this.state = state;
        this.host = host;
        this.onPositive = (Function1<DialogState, Unit>) onPositive;
        this.onNegative = (Function1<DialogState, Unit>) onNegative;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a DialogBuilderScope; anything else throws ClassCastException.
        DialogBuilderScope dialogBuilder = (DialogBuilderScope) object;
        dialogBuilder.setTitle(this.state.title);
        dialogBuilder.setMessage(this.state.message, false, false);
        dialogBuilder.setPreview(this.state.id, this.state.label, this.state.flag, this.state.enabled);

        // The positive action gets the state, the host and onPositive; the negative action below
        // gets only onNegative and the state, not the host.
        dialogBuilder.setPositiveButtonRes(R.string.button_learn_more, 0, false, false, new PromoLearnMoreAction(this.state, this.host, this.onPositive, null));
        dialogBuilder.setNegativeButtonRes(R.string.button_dismiss, new DismissAction(this.onNegative, this.state, null));

        return Unit.INSTANCE;
    }
}
