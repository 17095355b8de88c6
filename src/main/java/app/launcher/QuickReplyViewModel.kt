package app.launcher

import android.graphics.Point
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.HomeActivity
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
    val entries: List<Entry> = listOf(entry)
    val notificationGroup: Entry get() = entry
    val replyLiveData = LiveValue<ChipItem?>(null)
    val replyGroupLiveData = LiveValue(false)
    val resizeConfig: WidgetResizeConfig? = null
    var enabled = true
    val adapter = ReplyAdapter(this)

    init {
        rebuild()
    }

    fun buildItems(): List<NotificationItem> = dots.getGroup(groupKey)?.items.orEmpty()

    private fun rebuild() {
        val items = buildItems()
        adapter.rebuildItems(items, adapter.footerItems)
        replyGroupLiveData.value = items.isNotEmpty()
    }

    /** Opens the reply of [item], if it takes one. */
    fun expand(item: NotificationItem) {
        replyLiveData.value = item.contentModel.chipData
    }

    fun dismiss(item: NotificationItem): Boolean {
        val done = dots.dismissItem(item)
        rebuild()
        return done
    }

    fun clearAll() {
        for (item in buildItems()) dots.dismissItem(item)
        replyLiveData.value = null
        rebuild()
    }

    suspend fun updateItems(recyclerView: RecyclerView) {
        rebuild()
    }

    suspend fun submitChip(recyclerView: RecyclerView, chip: ChipItem?) {
        replyLiveData.value = chip
    }

    override suspend fun build(host: ActivityHost): DialogParams<out DialogModel> {
        val koin = GlobalContext.get()
        // The popup's views are reused: undo the last close's shrink and fade.
        (host as HomeActivity).replyHost.contentLayout.apply { scaleX = 1f; scaleY = 1f; alpha = 1f }
        return QuickReplyView(host, this, koin.get(), koin.get(), DialogParams.Builder(), koin.get<ActivityHooks>(), koin.get(),
            koin.get(), koin.get(), koin.get())
    }
}
