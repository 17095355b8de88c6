package app.launcher

/** The suspending work of a SuspendingAction, performed in an ActionContext. */
fun interface SuspendingOperation {
    /**
     * Callable only from a coroutine or another suspend function.
     */
    suspend fun perform(context: ActionContext)
}
