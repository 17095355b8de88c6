/*
 * Implements a two-argument Kotlin function that casts its Prompt and View arguments but does not
 * use them. It passes its DialogAction to that action's own callback and returns Unit.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ViewBinderFunction extends Lambda implements Function2 {
    public final DialogAction owner;

    public ViewBinderFunction(DialogAction owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Prompt prompt = (Prompt) object;
        View it = (View) object2;
        owner.callback.invoke(owner);
        return Unit.INSTANCE;
    }
}
