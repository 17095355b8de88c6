package app.launcher

/** An action whose work is a suspending operation (SuspendingActionCoroutine runs it). */
interface SuspendingAction {
    /**
     * Its perform is suspending, so the runner must call it from a coroutine.
     */
    val suspendingOperation: SuspendingOperation
}
