/*
 * Coroutine body of a text-input submission. It writes the text to preferences on the IO
 * dispatcher with a blocking commit, then closes the sheet.
 */
package app.launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A text-input sheet's submission (TextInputLambda): saves the text under its key, then closes the sheet. */
class SubmitTextBlock(
    private val host: InputHost,
    private val text: String,
    private val inputKey: String,
    private val dialog: SimpleSheetDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // commit() blocks until the write is done, which is why it runs on IO. close() runs only
        // after withContext resumes on the caller's context.
        val block: suspend () -> Unit = {
            withContext(Dispatchers.IO) { host.preferences.edit().putString(inputKey, text).commit() }
            dialog.close()
        }
        // Returns the suspension marker while the write is pending, or Unit if the body finishes
        // without suspending.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
