/*
 * An action that sets a view's top padding to a fixed value and then applies its SwapWidgetConfig
 * through the target. applyTo accepts only a ViewTarget. matches treats two modifiers as the same
 * when the base check passes and both source and paddingTop are equal. Priority, type, order and
 * visibility are fixed.
 */
package app.launcher;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PaddingTopModifier extends ActionBase
        implements ActionSpec {
    public final SwapWidgetConfig source;
    public final int paddingTop;
    public final boolean isVisible;
    public final int order;

    public PaddingTopModifier(SwapWidgetConfig source, int paddingTop) {
        super(18, source, 412316860419L, PaddingTopDefaults.instance);
        this.source = source;
        this.paddingTop = paddingTop;
        this.order = 4;
        this.isVisible = true;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void applyTo(ActionTarget target) {
        if (!(target instanceof ViewTarget)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        View view = target.view;
        // Equal padding skips setPadding; left, right and bottom are read back so only the top
        // changes, e.g. (4,0,4,4) with paddingTop 8 becomes (4,8,4,4).
        if (view.getPaddingTop() != this.paddingTop) {
            view.setPadding(view.getPaddingLeft(), this.paddingTop, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
        ((ViewTarget) target).applyTo(this.source);
    }

    @Override
    public final WidgetConfig getSource() {
        return this.source;
    }

    @Override
    public final boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public final int getOrder() {
        return this.order;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final String toString() {
        // paddingTop is left out of the text, so modifiers that share a source print alike.
        return MessageBuilder.startWith("Whsi(i=").append(this.source).append(')').toString();
    }

    @Override
    public final boolean matches(ActionState state) {
        if (!super.matches(state)) {
            return false;
        }
        if (this == state) {
            return true;
        }
        // Once the base check passes, comparing against any other ActionState class throws
        // IllegalArgumentException instead of returning false.
        if (!(state instanceof PaddingTopModifier)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return Intrinsics.areEqual(this.source, ((PaddingTopModifier) state).source)
                && this.paddingTop == ((PaddingTopModifier) state).paddingTop;
    }
}
