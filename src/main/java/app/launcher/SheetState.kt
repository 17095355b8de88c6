package app.launcher

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Where a sheet's BottomSheetBehavior is sent: [target] is the state it opens fully to, [moveTo] sends it to a state. */
class SheetState(private val behavior: BottomSheetBehavior<View>) {
    /**
     * A field, so Java reads SheetState.target directly.
     */
    @JvmField
    val target = BottomSheetBehavior.STATE_EXPANDED

    fun moveTo(state: Int) {
        // BottomSheetBehavior rejects STATE_DRAGGING and STATE_SETTLING here with an exception.
        behavior.state = state
    }
}
