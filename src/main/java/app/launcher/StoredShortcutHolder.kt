/*
 * Adapts a stored ShortcutEntity to the ShortcutInfoHolder getters. Each getter reads one column,
 * or a value derived from one, and a null text column becomes an empty string.
 */
package app.launcher

/** A pinned shortcut stored in the Shortcut table, as AppShortcutItem reads it (kind 0 starts it through LauncherApps). */
class StoredShortcutHolder(private val entity: ShortcutEntity) : ShortcutInfoHolder {
    override fun getId(): Int = entity.id
    override fun getOptions(): String = entity.packageName
    override fun getOptions2(): Long = entity.user.toLong()
    override fun isAvailable(): String = entity.label ?: ""
    /**
     * The first character of the label, upper-cased: "maps" gives "M", and an empty label gives
     * "".
     */
    override fun refreshWithOptions(): String = isAvailable().take(1).uppercase()
    override fun getState(): Int = entity.type
    override fun isLaunchable(): Boolean = ActionDefaults.lockable
    override fun getContainer(): String = entity.className ?: ""
    override fun isPinnable(): Int = entity.flags
    override fun getActionType(): String = entity.launchIntents ?: ""
    /**
     * Never null; it has the same value as getId.
     */
    override fun getRowId(): Long? = entity.id.toLong()
    override fun getShortcutId(): String = entity.shortcutId
}
