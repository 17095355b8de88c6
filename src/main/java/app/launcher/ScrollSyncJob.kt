package app.launcher

internal class ScrollSyncJob(
    private val holder: QuickReplyView,
    private val target: ChipItem?
) {

    suspend operator fun invoke() {
        val state = holder.viewModel
        val recycler = holder.recyclerView
        // When enabled is false, only a layout pass is requested and positions are left
        // untouched.
        if (!state.enabled) {
            holder.onLayoutRequested()
            return
        }
        // Keeps the expanded row's reply only when the target already equals the open reply but
        // differs from the expanded row's reply; otherwise the target becomes the open reply.
        state.replyLiveData.value = if (target == state.replyLiveData.value && target != state.expandedReply) {
            state.expandedReply
        } else {
            target
        }
        state.scrollToExpanded(recycler, true)
    }
}
