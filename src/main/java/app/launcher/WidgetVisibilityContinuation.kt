/*
 * Serves as a suspending sheet-button handler. Invoking it with the dialog, the clicked view and a
 * continuation starts updateWidgetVisibility, using the hidden flag, widget manager and key
 * captured at construction plus that view.
 */
package app.launcher

import android.view.View
import dralalio.launcher.widget.WidgetManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The fill-screen sheet's button: runs updateWidgetVisibility with the state the sheet was opened with. */
class WidgetVisibilityContinuation(
    private val hidden: Boolean,
    private val widgetManager: WidgetManager,
    private val widgetKey: SwapWidgetConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function3<SimpleSheetDialog, View, Continuation<Unit>, Any?> {
    override fun invoke(dialog: SimpleSheetDialog, view: View, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { updateWidgetVisibility(hidden, widgetManager, widgetKey, view) }
        // This returns COROUTINE_SUSPENDED when the update suspends, so the caller is resumed
        // later; otherwise it returns the result directly.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
