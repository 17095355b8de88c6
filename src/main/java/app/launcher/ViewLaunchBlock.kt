package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The music option's work, run in the loader's scope: puts the entry into the music category. */
class ViewLaunchBlock(
    private val loader: ViewItem,
    private val entry: EntryCatalog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * This never suspends: scope and continuation go unused and Unit is returned at once.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        loader.folderRepository.addToCategory(entry, "music")
        return Unit
    }
}
