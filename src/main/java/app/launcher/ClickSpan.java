package app.launcher;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** A tappable piece of text that runs its action with the tapped view. */
public final class ClickSpan extends ClickableSpan {
    public final Function1<? super View, ?> action;

    public ClickSpan(Function1<? super View, ?> action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        // widget is the view holding the span. The action's result is ignored.
        action.invoke(widget);
    }
}
