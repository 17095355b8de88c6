package app.launcher

import android.view.View

/** A sheet that can be disabled and expanded over a view (BottomSheetDialog); [state] sends it to a resting state. */
interface ExpandableSheet {
    val isEnabled: Boolean
    fun setExpandedState(view: View, expanded: Boolean)
    /**
     * Reading it sends the sheet to its resting state.
     */
    val state: SheetState
    fun setExpanded(expanded: Boolean)
}
