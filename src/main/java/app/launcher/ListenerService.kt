package app.launcher

/** Hands out one group item per group id. */
class ListenerService(private val source: Any?) {
    private val groups = HashMap<Int, GroupItem>()

    /**
     * Locked so two threads asking for one id get the same item; items are never dropped.
     */
    fun itemFor(id: Int): GroupItem = synchronized(groups) {
        groups.getOrPut(id) { GroupItem(id, source) }
    }
}
