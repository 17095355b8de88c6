package app.launcher

import android.graphics.Point
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The notification popup of one app, opened at [point]: its notifications, the one expanded for a
 * reply ([replyLiveData]) and whether there is anything to clear ([replyGroupLiveData]).
 */
class QuickReplyViewModel(
    val point: Point,
    val entry: Entry,
    private val groupKey: PackageUserKey,
    private val dots: DotsHost,
) : DialogModel() {
    /**
     * A one-element list fixed at construction.
     */
    val entries: List<Entry> = listOf(entry)
    val notificationGroup: Entry get() = entry
    val replyLiveData = LiveValue<ChipItem?>(null)
    val replyGroupLiveData = LiveValue(false)
    val resizeConfig: WidgetResizeConfig? = null
    var enabled = true
    val adapter = ReplyAdapter(this)
    /**
     * Rows are keyed by their BatchedNotification id; an item of another type fails the cast.
     */
    @JvmField val state = StateStore<ActionState> { (it as BatchedNotification).id }
    val batcher = NotificationBatcher(this, groupKey)
    /** A row tap: expands it and collapses the one expanded before, or collapses it. */
    val onExpandedStateChanged = ExpandedStateChangeAdapter(batcher)

    init {
        // Properties declared below the init block (view, dotsCallback) are not set yet, so
        // rebuild must not use them.
        rebuild()
    }

    /**
     * Empty when dots has no group for this app.
     */
    fun buildItems(): List<NotificationItem> = dots.getGroup(groupKey)?.items.orEmpty()

    private fun rebuild() {
        val items = buildItems()
        batcher.batch(items)
        // Only the main items are replaced; footerItems stay as they were.
        adapter.rebuildItems(items, adapter.footerItems)
        // False once the app has no notifications left, so there is nothing to clear.
        replyGroupLiveData.value = items.isNotEmpty()
    }

    /** Expands [item] and opens its reply, if it takes one; a tap on the expanded row collapses it. */
    fun expand(item: NotificationItem) {
        // A key with no batched row does nothing.
        val row = state.getItems().firstOrNull { (it as BatchedNotification).id == item.key } ?: return
        onExpandedStateChanged.invoke(row)
        // The rows bind again: the expanded one shows its content and chips, the one collapsed no longer does.
        adapter.notifyDataSetChanged()
        // ScrollSyncJob opens the tapped row's reply, or closes it when its row has collapsed, and the list follows.
        val popup = view ?: return
        // UNDISPATCHED runs the job on this thread up to its first suspension, before expand
        // returns. With no popup built yet, the row state changes but no reply opens.
        popup.scope.launch(start = CoroutineStart.UNDISPATCHED) { ScrollSyncJob(popup, item.contentModel.chipData)() }
    }

    /** The popup showing this model, once built. */
    var view: QuickReplyView? = null

    /** Whether [item]'s row is the one expanded now. */
    fun isExpanded(item: NotificationItem) = (batcher.holder as ExpandedNotificationHolder).dismissible?.id == item.key

    /** The reply of the row expanded now, or null. */
    val expandedReply: ChipItem?
        get() {
            val expanded = (batcher.holder as ExpandedNotificationHolder).dismissible ?: return null
            // Null also when the expanded notification is gone or has no chip data.
            return buildItems().firstOrNull { it.key == expanded.id }?.contentModel?.chipData
        }

    /** Scrolls [recyclerView] so the expanded row is in view, if a row is expanded. */
    fun scrollToExpanded(recyclerView: RecyclerView, smooth: Boolean) {
        val expanded = (batcher.holder as ExpandedNotificationHolder).dismissible ?: return
        // Items come before the footer rows in the adapter, so this index is also the adapter
        // position; footer rows are not searched.
        val position = adapter.items.indexOfFirst { it.key == expanded.id }
        if (position < 0) return
        if (smooth) recyclerView.smoothScrollToPosition(position) else recyclerView.scrollToPosition(position)
    }

    fun dismiss(item: NotificationItem): Boolean {
        // The list is rebuilt whether or not the dismissal succeeded; the result tells the swipe
        // whether the row may go.
        val done = dots.dismissItem(item)
        rebuild()
        return done
    }

    /** Cancels the notifications; the rows go once the system has removed them (the listener's snapshot, [dotsCallback]). */
    fun clearAll() {
        for (item in buildItems()) dots.dismissItem(item)
        // The reply closes now, though the rows stay until dots reports the change.
        replyLiveData.value = null
    }

    suspend fun updateItems(recyclerView: RecyclerView) {
        // Rebuilds from dots' current group for this app.
        rebuild()
    }

    suspend fun submitChip(recyclerView: RecyclerView, chip: ChipItem?) {
        // null closes the reply.
        replyLiveData.value = chip
    }

    /** While the popup is shown, a change of its app's notifications in the listener's snapshot reaches it. */
    private val dotsCallback = object : DotsHost.Callback {
        override fun onStateChanged(state: ListenerState.Callback) {}

        override fun matches(item: ChipItem, query: CharSequence) = false

        override fun onDotUpdated(key: PackageUserKey, group: NotificationGroup, dotChanged: Boolean) {
            // Changes of other apps are ignored; the view is told of entry.key with no single
            // item.
            if (key == groupKey) view?.onNotificationChanged(entry.key, null, dotChanged)
        }
    }

    override fun onDismiss() {
        // Pairs with addListener in build, so a dismissed popup hears no more changes.
        dots.removeListener(dotsCallback)
    }

    override suspend fun build(host: ActivityHost): DialogParams<out DialogModel> {
        // The view's dependencies are resolved by type from the global Koin context, in argument
        // order.
        val koin = GlobalContext.get()
        // The popup's views are reused: undo the last close's shrink and fade.
        (host as HomeActivity).replyHost.contentLayout.apply { scaleX = 1f; scaleY = 1f; alpha = 1f }
        // view is set and the listener added only once the popup exists, so changes before that
        // are not heard.
        return QuickReplyView(host, this, koin.get(), koin.get(), DialogParams.Builder(), koin.get<ActivityHooks>(), koin.get(),
            koin.get(), koin.get(), koin.get()).also { view = it; dots.addListener(dotsCallback) }
    }
}
