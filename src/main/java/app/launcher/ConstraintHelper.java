package app.launcher;

public final class ConstraintHelper {
    public static boolean[] visitedFlags = new boolean[3];

    /**
     * Pins MATCH_PARENT children to fixed positions on each axis where the parent is not
     * WRAP_CONTENT; the other axes keep resolution -1.
     */
    public static void applyMatchConstraints(ConstraintWidgetContainer parent, LinearSystem system, ConstraintWidget widget) {
        var matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        var wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        // Index 0 of dimensionBehaviors is the horizontal axis and index 1 is vertical.
        if (parent.dimensionBehaviors[0] != wrapContent && widget.dimensionBehaviors[0] == matchParent) {
            int startVal = widget.start.value;
            // The end is measured from the parent's far edge. For example, width 500 with margins
            // 16 and 24 gives 16 to 476, so the width is 460.
            int endVal = parent.getWidth() - widget.end.value;
            DependencyNode dependencyNode = widget.start;
            // Each node needs a solver variable before addEquality can fix its value.
            dependencyNode.variable = system.createObjectVariable(dependencyNode);
            DependencyNode dependencyNode2 = widget.end;
            dependencyNode2.variable = system.createObjectVariable(dependencyNode2);
            system.addEquality(widget.start.variable, startVal);
            system.addEquality(widget.end.variable, endVal);
            widget.horizontalResolution = 2;
            widget.horizontalStart = startVal;
            int width = endVal - startVal;
            widget.horizontalDimension = width;
            int i2 = widget.horizontalMinimum;
            // The stored width is raised to the minimum, but the solver equalities keep the
            // unclamped end.
            if (width < i2) {
                widget.horizontalDimension = i2;
            }
        }
        if (parent.dimensionBehaviors[1] != wrapContent && widget.dimensionBehaviors[1] == matchParent) {
            int startVal2 = widget.top.value;
            int endVal2 = parent.getHeight() - widget.bottom.value;
            DependencyNode dependencyNode3 = widget.top;
            dependencyNode3.variable = system.createObjectVariable(dependencyNode3);
            DependencyNode dependencyNode4 = widget.bottom;
            dependencyNode4.variable = system.createObjectVariable(dependencyNode4);
            system.addEquality(widget.top.variable, startVal2);
            system.addEquality(widget.bottom.variable, endVal2);
            // The baseline is pinned at top plus baselineDistance when that distance is positive
            // or when visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                DependencyNode dependencyNode5 = widget.baseline;
                dependencyNode5.variable = system.createObjectVariable(dependencyNode5);
                system.addEquality(widget.baseline.variable, startVal2 + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.verticalStart = startVal2;
            int height = endVal2 - startVal2;
            widget.verticalDimension = height;
            // The same minimum clamp as the horizontal axis; the bottom equality still uses
            // endVal2.
            int i = widget.verticalMinimum;
            if (height < i) {
                widget.verticalDimension = i;
            }
        }
    }

    /**
     * Returns true only when every bit of i2 is set in i. For example, hasFlag(6, 2) is true and
     * hasFlag(6, 3) is false; an i2 of 0 always returns true.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i2 & i) == i2;
    }
}
