package app.launcher

/** Orders items by type, then id; direction 1 is ascending, -1 descending. */
class ItemComparator(private val direction: Int) : Comparator<LauncherItem> {
    override fun compare(a: LauncherItem, b: LauncherItem): Int {
        val byType = a.id.type.compareTo(b.id.type)
        // Direction scales both keys' results; a direction of 0 makes all items equal.
        return direction * (if (byType != 0) byType else a.id.id.compareTo(b.id.id))
    }
}
