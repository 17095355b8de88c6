/*
 * Keeps shared interpolators and builds circular reveals ending at the view's diagonal, which
 * reaches every corner from any start point inside it; a 300 by 400 view reveals to radius 500.
 */
package app.launcher

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.hypot

object Interpolators {
    /**
     * Java reads these as static fields.
     */
    @JvmField
    val decelerate: Interpolator = DecelerateInterpolator()

    @JvmField
    val standard: Interpolator = FastOutSlowInInterpolator()

    /** A circular reveal of [view] growing from (x, y). */
    @JvmStatic
    fun createEntry(view: View, x: Int, y: Int): Animator =
        ViewAnimationUtils.createCircularReveal(view, x, y, 0f, hypot(view.width.toDouble(), view.height.toDouble()).toFloat())
}
