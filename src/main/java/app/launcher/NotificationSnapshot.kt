package app.launcher

import dralalio.launcher.notification.NotificationListener

/** The listener's notifications grouped by app, and the callback told when it is reloaded. */
class NotificationSnapshot private constructor(
    private val groups: LinkedHashMap<PackageUserKey, NotificationGroup>,
) : Map<PackageUserKey, NotificationGroup> by groups {
    constructor() : this(LinkedHashMap())

    var callback: NotificationListener.Callback? = null
        private set

    fun setCallback(callback: NotificationListener.Callback?) {
        this.callback = callback
    }

    /**
     * Replaces the groups with [items] grouped by app, tells the callback of each app whose dot
     * appeared, changed or went away, then that the snapshot is loaded.
     */
    fun load(items: List<NotificationItem>) {
        val fresh = LinkedHashMap<PackageUserKey, NotificationGroup>()
        // Each group is sorted by NotificationItem's natural order, and the groups keep the order
        // in which apps first appear.
        for ((key, list) in items.groupBy { it.userKey }) fresh[key] = NotificationGroup(list.sorted())
        // A dot changes when an app gains its first notification or loses its last one.
        val changed = (groups.keys + fresh.keys).filter { groups[it]?.items != fresh[it]?.items }
            .associateWith { (it in groups) != (it in fresh) }
        // The groups are replaced before any callback, so callbacks that read this map see the new
        // state.
        groups.clear()
        groups.putAll(fresh)
        // Without a callback the snapshot still updates.
        val callback = callback ?: return
        for ((key, dotChanged) in changed) {
            // An app that lost all its notifications gets an empty group, never null.
            callback.onDotUpdated(key, fresh[key] ?: NotificationGroup(emptyList()), dotChanged)
        }
        callback.onSnapshotLoaded(this)
    }
}
