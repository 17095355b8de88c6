package app.launcher;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** A tappable part of a text that runs its action. */
public final class LinkSpan extends ClickableSpan {
    private final Function0<?> action;

    public LinkSpan(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        // The action's result is ignored, and so is the widget.
        action.invoke();
    }
}
