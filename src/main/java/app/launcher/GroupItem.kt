package app.launcher

/** A folder or category; id 0 means no group. */
class GroupItem(id: Int, val source: Any?) : LauncherItem() {
    private val itemId = ItemId(6, id)

    /** The group's name, as the user set it. */
    @JvmField
    var name: String? = null

    override fun getId(): ItemId = itemId
    /**
     * Null until a name is set, so the label can be null.
     */
    override fun getLabel(): String? = name
}
