/*
 * Caps a LinearLayout's measured height. setMaxHeight stores the cap and asks for a new layout,
 * and onMeasure turns the parent's height spec into an AT_MOST spec at the cap.
 */
package dralalio.launcher.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A LinearLayout that is never measured taller than its maximum height. */
class MaxLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var maxHeight = Int.MAX_VALUE

    fun setMaxHeight(height: Int) {
        // An unchanged cap returns early and costs no extra layout pass.
        if (maxHeight == height) return
        maxHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(heightMeasureSpec)
        // Example: a cap of 300 under an EXACTLY 500 spec gives AT_MOST 300; a cap of 600 leaves
        // that spec as given.
        val limited = if (maxHeight in 1 until size || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED)
            View.MeasureSpec.makeMeasureSpec(maxHeight.coerceAtLeast(0), View.MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, limited)
    }
}
