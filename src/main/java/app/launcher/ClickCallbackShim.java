package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Fits a one-argument click callback (the tile view) to the tiles' (view, selected) click type. */
public final class ClickCallbackShim implements Function2<View, Boolean, Unit> {
    public final Function1 click;

    public ClickCallbackShim(Function1 click) {
        this.click = click;
    }

    @Override
    public Unit invoke(View view, Boolean selected) {
        // The selected flag is dropped: click sees only the view, and Unit is always returned.
        click.invoke(view);
        return Unit.INSTANCE;
    }
}
