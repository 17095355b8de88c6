package app.launcher

/** An event of a shortcut row (ShortcutHandler.Flags), with the row's flags it came from. */
data class DispatchEvent(val source: ShortcutHandler.Flags, val type: EventType)
