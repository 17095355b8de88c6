package app.launcher

/** A shortcut item's stored state as AppShortcutItem.toSnapshot gives it. */
data class ShortcutUpdateRecord(
    val id: Int,
    val packageName: String,
    val shortcutId: String,
    val userSerial: Long,
    val activityName: String,
    val intents: String,
    val label: CharSequence?,
    val section: String?,
    val flags: Int,
    val actionType: Int,
    val lockable: Boolean,
    val rowId: Long?,
)
