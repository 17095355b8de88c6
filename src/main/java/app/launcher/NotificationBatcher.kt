package app.launcher

/**
 * Keeps an app's popup notifications as [BatchedNotification] rows in its [store]'s state, and
 * which of them is expanded ([holder]); [ExpandedStateChangeAdapter] flips a row.
 */
class NotificationBatcher(@JvmField val store: QuickReplyViewModel, @JvmField val id: PackageUserKey) {
    @JvmField val holder: Any = ExpandedNotificationHolder()

    /** Replaces the rows with [items]; the expanded row stays expanded while its notification is there. */
    fun batch(items: List<NotificationItem>) {
        // The old expanded row is read before the rows are rebuilt, so its id can be matched
        // against the new items.
        val expanded = (holder as ExpandedNotificationHolder).dismissible
        val rows = items.map { item ->
            val view = item.viewState
            // A row is expanded only if its key matches the old expanded row. If that notification
            // is gone, no row is expanded.
            BatchedNotification(item.key, item.statusBarNotification.postTime, item.channelId, item.key == expanded?.id,
                view.title, view.body, view.summary, item.priorityLevel)
        }
        // Points the holder at the new row object, or null when no row is expanded.
        holder.dismissible = rows.firstOrNull { it.expanded }
        store.state.setAll(rows)
    }
}
