package app.launcher

/** Told on the main thread after items were added, updated or removed. */
interface ItemListener {
    /** By default passes the apps among the changed items to onAppsChanged. */
    fun onItemsChanged(result: ItemCache.ItemChangeTracker.Result, reason: Int) {
        // Items that are not apps are dropped, so a change of only shortcuts calls onAppsChanged
        // with three empty sets.
        onAppsChanged(
                result.toAdd.filterIsInstanceTo(LinkedHashSet<CachedAppInfo>()),
                result.toUpdate.filterIsInstanceTo(LinkedHashSet<CachedAppInfo>()),
                result.toRemove.filterIsInstanceTo(LinkedHashSet<CachedAppInfo>())
        )
    }

    fun onAppsChanged(added: Set<CachedAppInfo>, changed: Set<CachedAppInfo>, removed: Set<CachedAppInfo>) {
    }
}
