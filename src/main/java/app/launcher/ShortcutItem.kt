package app.launcher

/** A shortcut stored in the Shortcut table. Flag 0x200 marks it disabled. */
class ShortcutItem(val entity: ShortcutEntity, val source: Any?, val options: Any?) : LauncherItem() {
    /**
     * The same ItemId(2, id) form that ShortcutsRepository.removeShortcut removes by.
     */
    private val itemId = ItemId(2, entity.id)

    init {
        // Copied once, so later changes to entity.flags are not seen by isEnabled.
        flags = entity.flags
    }

    override fun getId(): ItemId = itemId
    override fun getLabel(): String? = entity.label
    /**
     * Flags 0x201 have bit 0x200 set, so disabled; 0x001 is enabled.
     */
    override fun isEnabled(): Boolean = (flags and 0x200) == 0

    /** A shortcut with a row id is kept in the cache; one without is only reported. */
    fun isPersistent(): Boolean = entity.id != 0
}
