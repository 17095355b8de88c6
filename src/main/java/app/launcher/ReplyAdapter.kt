package app.launcher

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The popup's notification rows: a tap expands a row (its reply opens below the list), a swipe
 * dismisses its notification.
 */
class ReplyAdapter(private val model: QuickReplyViewModel) : RecyclerView.Adapter<ItemViewHolder>(), ItemTouchCallbacks {
    var items: List<NotificationItem> = emptyList()
        private set
    var footerItems: List<NotificationItem> = emptyList()
        private set

    fun rebuildItems(items: List<NotificationItem>, footerItems: List<NotificationItem>) {
        this.items = items
        this.footerItems = footerItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + footerItems.size

    private fun itemAt(position: Int) = if (position < items.size) items[position] else footerItems[position - items.size]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemAt(position)
        val state = item.viewState
        (holder.itemView as TextView).text = "${state.title ?: ""}\n${state.body ?: ""}"
        holder.itemView.setOnClickListener { model.expand(item) }
    }

    override fun bindItem(viewHolder: ItemViewHolder) {}

    /** A swipe dismisses the row's notification. */
    override fun canDropAt(viewHolder: ItemViewHolder, position: Int): Boolean {
        val index = viewHolder.bindingAdapterPosition
        if (index == RecyclerView.NO_POSITION) return false
        return model.dismiss(itemAt(index))
    }

    override fun canMove(position: Int, position2: Int) = false

    override fun clearSelection() {}

    override fun getItemForView(viewHolder: RecyclerView.ViewHolder): LauncherItem? = null

    override fun isSelectable(state: LauncherItem) = false

    override fun onDragEnd() {}

    override fun unbindItem(viewHolder: ItemViewHolder) {}
}
