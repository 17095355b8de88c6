package app.launcher

import org.koin.core.context.GlobalContext

/** Koin's get for a job its [owner] runs: the object of type T from the program's graph. */
internal inline fun <reified T : Any> resolve(@Suppress("UNUSED_PARAMETER") owner: ActionHolder): T =
    GlobalContext.get().get()
