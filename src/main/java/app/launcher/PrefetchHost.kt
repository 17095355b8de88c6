package app.launcher

/** The apps PrefetchJob pages through: refresh() gives the item cache's apps as they are now, in the home list's order. */
class PrefetchHost(private val items: ProfileManager) {
    /**
     * Builds a new list on each call; groups, shortcuts and widgets are dropped, and two calls can
     * differ if items changed in between.
     */
    fun refresh(): List<AppItem> = items.getSortedItems().filterIsInstance<AppItem>()
}
