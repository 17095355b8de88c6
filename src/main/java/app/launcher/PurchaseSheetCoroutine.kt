package app.launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The plan sheet's "Restore membership" (ViewActionFunction): asks the store whether a plan is
 * paid; pro comes back only when it is, otherwise the sheet shows the failure.
 */
class PurchaseSheetCoroutine(
    private val sheet: PurchasePlanSheet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // scope is not used; the block runs in the given continuation's context.
        val block: suspend () -> Unit = {
            if (sheet.purchaseRepository.isPro()) {
                sheet.purchaseCallbacks.onPurchased()
            } else {
                sheet.purchaseCallbacks.onPurchaseFailed(sheet.resources.getString(dralalio.launcher.R.string.restore_membership))
            }
        }
        // Starts the block at once with no dispatch; it returns its result, or COROUTINE_SUSPENDED
        // if it suspends.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
