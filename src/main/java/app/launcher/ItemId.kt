package app.launcher

/**
 * Identifies a launcher item: its type (0 app, 1 widget, 2 shortcut, 6 group) and its row id in
 * that type's table.
 */
data class ItemId(val type: Int, val id: Int) {
    /** The key under which the item's usage records are stored. */
    fun key(): String = "$type:$id"
}
