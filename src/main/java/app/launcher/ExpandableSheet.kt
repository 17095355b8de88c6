package app.launcher

import android.view.View

/** A sheet that can be disabled and expanded over a view. */
interface ExpandableSheet {
    val isEnabled: Boolean
    fun setExpandedState(view: View, expanded: Boolean)
}
