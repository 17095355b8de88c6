package app.launcher;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

// Action handler that does nothing; quick actions do their work in performAction.
public final class PerformActionLambda extends Lambda<Unit> implements Function4<Object, Object, Object, Object, Unit> {
    public static final PerformActionLambda instance = new PerformActionLambda();

    public PerformActionLambda() {
        super(4);
    }

    @Override
    public final Unit invoke(Object action, Object view, Object actionState, Object args) {
        return Unit.INSTANCE;
    }
}
