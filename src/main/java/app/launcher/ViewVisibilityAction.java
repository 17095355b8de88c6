/*
 * Two-argument callback that ignores both of its arguments and records a click on the owner's
 * tracker.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class ViewVisibilityAction extends Lambda implements Function2 {
    public final AnalyticsHost owner;

    public ViewVisibilityAction(AnalyticsHost owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object view, Object value) {
        this.owner.tracker.trackClick();
        return Unit.INSTANCE;
    }
}
