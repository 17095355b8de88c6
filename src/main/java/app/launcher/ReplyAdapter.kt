package app.launcher

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import org.koin.core.context.GlobalContext

/**
 * The popup's notification rows, bound by their [NotificationItem]: a tap expands a row (its content and chips; its
 * reply opens below the list), a swipe dismisses its notification.
 */
class ReplyAdapter(private val model: QuickReplyViewModel) : RecyclerView.Adapter<ItemViewHolder>(), ItemTouchCallbacks {
    var items: List<NotificationItem> = emptyList()
        private set
    var footerItems: List<NotificationItem> = emptyList()
        private set

    fun rebuildItems(items: List<NotificationItem>, footerItems: List<NotificationItem>) {
        this.items = items
        this.footerItems = footerItems
        // Every row binds again, since a change may alter which row is expanded.
        notifyDataSetChanged()
    }

    /**
     * Footer rows follow the notification rows.
     */
    override fun getItemCount() = items.size + footerItems.size

    /**
     * With 3 items, position 5 is footerItems[2].
     */
    private fun itemAt(position: Int) = if (position < items.size) items[position] else footerItems[position - items.size]

    /**
     * Resolved once per adapter from the global Koin context.
     */
    private val cacheRegistry = GlobalContext.get().get<CacheRegistry>()
    private val fonts = GlobalContext.get().get<FlipConfigProvider>()

    /** The rows' chips are Material components: they are inflated in the details theme. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The theme is asked for again for each new holder.
        val themed = ContextThemeWrapper(parent.context, GlobalContext.get().get<Throttle>().getDetailsTheme())
        return ExpandedViewHolder(LayoutInflater.from(themed).inflate(R.layout.popup_tile_notification, parent, false))
    }

    /** The reply action of an expanded row is the popup's reply field, so its chips are the other actions and the reply's choices. */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemAt(position)
        item.bind(cacheRegistry, fonts, NotificationListener.instance, item.contentModel, holder as ExpandedViewHolder, true, model.isExpanded(item), true)
        // The listener holds this position's item; each bind sets it anew.
        holder.itemView.setOnClickListener { model.expand(item) }
    }

    override fun bindItem(viewHolder: ItemViewHolder) {}

    /** A swipe dismisses the row's notification. */
    override fun canDropAt(viewHolder: ItemViewHolder, position: Int): Boolean {
        val index = viewHolder.bindingAdapterPosition
        // A holder with no current adapter position dismisses nothing.
        if (index == RecyclerView.NO_POSITION) return false
        // True only when dots dismissed the notification.
        return model.dismiss(itemAt(index))
    }

    /**
     * Rows cannot be reordered.
     */
    override fun canMove(position: Int, position2: Int) = false

    override fun clearSelection() {}

    /**
     * Rows are not LauncherItems, so the selection and drag hooks do nothing.
     */
    override fun getItemForView(viewHolder: RecyclerView.ViewHolder): LauncherItem? = null

    override fun isSelectable(state: LauncherItem) = false

    override fun onDragEnd() {}

    override fun unbindItem(viewHolder: ItemViewHolder) {}
}
