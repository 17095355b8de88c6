/*
 * Pins MATCH_PARENT widgets straight to their parent's edges in the constraint solver and stores
 * the resulting span on the widget. Each axis is handled on its own, and only when the parent does
 * not wrap content on that axis; an axis left unpinned keeps an UNKNOWN resolution. A bit-mask
 * test helper sits alongside.
 */
package app.launcher;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public final class ConstraintHelper {
    public static boolean[] visitedFlags = new boolean[3];

    public static void applyMatchConstraints(ConstraintWidgetContainer parent, LinearSystem system, ConstraintWidget widget) {
        var matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        // Both resolutions are reset first so an axis skipped below never keeps a resolution from
        // an earlier pass.
        widget.mHorizontalResolution = ConstraintWidget.UNKNOWN;
        widget.mVerticalResolution = ConstraintWidget.UNKNOWN;
        var wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        // Left sits at its margin and right at parent width minus the right margin; e.g. width 400
        // with margins 16 and 24 gives the span 16..376.
        if (parent.mListDimensionBehaviors[0] != wrapContent && widget.mListDimensionBehaviors[0] == matchParent) {
            int startVal = widget.mLeft.mMargin;
            int endVal = parent.getWidth() - widget.mRight.mMargin;
            // Solver variables for both anchors must exist before getSolverVariable can be used in
            // the equalities.
            system.createObjectVariable(widget.mLeft);
            system.createObjectVariable(widget.mRight);
            system.addEquality(widget.mLeft.getSolverVariable(), startVal);
            system.addEquality(widget.mRight.getSolverVariable(), endVal);
            widget.mHorizontalResolution = 2;
            widget.setHorizontalDimension(startVal, endVal);
        }
        // Same as the horizontal pass but with top, bottom and parent height; e.g. height 800 with
        // margins 0 and 50 pins top at 0 and bottom at 750.
        if (parent.mListDimensionBehaviors[1] != wrapContent && widget.mListDimensionBehaviors[1] == matchParent) {
            int startVal2 = widget.mTop.mMargin;
            int endVal2 = parent.getHeight() - widget.mBottom.mMargin;
            system.createObjectVariable(widget.mTop);
            system.createObjectVariable(widget.mBottom);
            system.addEquality(widget.mTop.getSolverVariable(), startVal2);
            system.addEquality(widget.mBottom.getSolverVariable(), endVal2);
            // The baseline is pinned at top plus baselineDistance when that distance is positive
            // or when visibility is GONE.
            if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
                system.createObjectVariable(widget.mBaseline);
                // E.g. a top margin of 10 and a baseline distance of 12 fix the baseline at 22.
                system.addEquality(widget.mBaseline.getSolverVariable(), startVal2 + widget.getBaselineDistance());
            }
            widget.mVerticalResolution = 2;
            widget.setVerticalDimension(startVal2, endVal2);
        }
    }

    /**
     * Returns true only when every bit of flag is set in flags. For example, hasFlag(6, 2) is true and
     * hasFlag(6, 3) is false; a flag of 0 always returns true.
     */
    public static final boolean hasFlag(int flags, int flag) {
        return (flag & flags) == flag;
    }
}
