package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewClickListener extends Lambda
        implements Function1 {
    public final Function0<Unit> callback;

    public ViewClickListener(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    /**
     * The clicked view is ignored. Each call runs callback once and returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
