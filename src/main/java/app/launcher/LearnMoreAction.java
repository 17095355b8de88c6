/*
 * A three-argument Kotlin function for a sheet dialog button. It ignores its dialog, view and
 * continuation arguments, opens a fixed help address through OpenUrlAction and returns Unit.
 */
package app.launcher;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** The integration dialog's "Learn more" button: opens the help article on the integration. */
public final class LearnMoreAction extends Lambda<Object> implements Function3<SimpleSheetDialog, View, Continuation<? super Unit>, Object> {
    private final Context context;

    public LearnMoreAction(Context context, Continuation<?> continuation) {
        // Passes 3 as the arity, to match Function3.
        super(3);
        this.context = context;
    }

    @Override
    public Object invoke(SimpleSheetDialog dialog, View view, Continuation<? super Unit> continuation) {
        new OpenUrlAction(context, "https://help.app.example/article/20-sesame-integration").invoke();
        return Unit.INSTANCE;
    }
}
