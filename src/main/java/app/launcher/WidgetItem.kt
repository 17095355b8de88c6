package app.launcher

/** A widget stored in the Widget table. */
class WidgetItem(val entity: WidgetEntity, val source: Any?) : LauncherItem() {
    /**
     * The id is read once here, so an entity inserted after this keeps id 0.
     */
    private val itemId = ItemId(1, entity.id)

    override fun getId(): ItemId = itemId
    /**
     * The flattened provider name, which may be null.
     */
    override fun getLabel(): String? = entity.provider
}
