package app.launcher

/** What a shortcut row asks of its popup. */
enum class EventType {
    /** A template shortcut (kind 3) to fill in from its row instead of starting it. */
    EDITABLE
}
