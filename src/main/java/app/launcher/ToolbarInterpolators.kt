package app.launcher

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/** The search toolbar's slide in (decelerating) and out (accelerating). */
object ToolbarInterpolators {
    /**
     * JvmField makes both plain static fields for Java callers, with no getter.
     */
    @JvmField
    val enter: Interpolator = DecelerateInterpolator()

    @JvmField
    val exit: Interpolator = AccelerateInterpolator()
}
