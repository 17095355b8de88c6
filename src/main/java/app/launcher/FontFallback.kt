package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launched when a font file cannot be drawn (unreadable, or the setting is off): the custom font is dropped. */
class FontFallback(private val controller: FontController) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        controller.dropFont()
        // Returning Unit instead of suspending tells the caller the call finished at once, after
        // the font was dropped.
        return Unit
    }
}
