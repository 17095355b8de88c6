package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The negative button of a keep-enabled toggle: turns the setting off if it is on. */
public final class DisableAction implements Function1<View, Unit> {
    public final BooleanSetting getter;
    public final Function1 setter;
    public final boolean enabled;

    public DisableAction(BooleanSetting getter, Function1 setter, boolean enabled) {
        this.getter = getter;
        this.setter = setter;
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(View view) {
        // Writes only when the setting is on, so an already-off setting causes no setter call.
        if (getter.get()) setter.invoke(false);
        return Unit.INSTANCE;
    }
}
