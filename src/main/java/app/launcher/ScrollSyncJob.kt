package app.launcher

internal class ScrollSyncJob(
    private val holder: QuickReplyView,
    private val target: ActionContext
) {

    suspend operator fun invoke() {
        val state = holder.replyState
        val recycler = holder.recyclerView
        // When widgetManager is false, only a layout pass is requested and positions are left
        // untouched.
        if (!state.widgetManager) {
            state.editView.onLayoutRequested()
            return
        }
        // Keeps the previous reply state only when the target already equals dismissView but
        // differs from replyState; otherwise the target becomes dismissView.
        state.dismissView = if (StringUtils.equals(target, state.dismissView) && !StringUtils.equals(target, state.replyState)) {
            state.replyState
        } else {
            target
        }
        state.updateVerticalPosition(recycler, true)
    }
}
