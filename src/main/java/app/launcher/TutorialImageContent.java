/*
 * Sets a tutorial sheet's content: when invoked with the sheet and its view, it shows the stored
 * drawable resource in that view and returns Unit.
 */
package app.launcher;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A sheet's content view that shows one tutorial image. */
public final class TutorialImageContent implements Function2<SimpleSheetDialog, View, Unit> {
    public final int drawableRes;

    public TutorialImageContent(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    /**
     * The view passed in must be an ImageView, or the cast throws ClassCastException.
     */
    @Override
    public Unit invoke(SimpleSheetDialog dialog, View view) {
        ((ImageView) view).setImageResource(drawableRes);
        return Unit.INSTANCE;
    }
}
