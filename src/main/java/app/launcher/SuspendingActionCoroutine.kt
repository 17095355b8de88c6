/*
 * Performs an action's suspending operation with the given action context.
 */
package app.launcher

private suspend fun runAction(action: SuspendingAction, context: ActionContext) {
    action.suspendingOperation.perform(context)
}
