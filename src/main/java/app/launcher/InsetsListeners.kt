/*
 * Captures a view's padding and margins once, before its listener is set, so a callback that adds
 * insets to them starts from the same base on every pass rather than from its own earlier result.
 */
package app.launcher

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window-insets listeners that also get the view's padding and margins as they were first set. */
object InsetsListeners {
    @JvmStatic
    fun setApplyListener(view: View, listener: (View, WindowInsetsCompat, Rect, Rect) -> Unit) {
        val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        // A view without MarginLayoutParams at call time gets zero margins.
        val margins = if (lp != null) Rect(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin) else Rect()
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            listener(v, insets, padding, margins)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
