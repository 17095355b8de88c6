package app.launcher

/** The active notifications of one app, most important first; its dot shows while it has any. */
class NotificationGroup(val items: List<NotificationItem>) {
    /** The item the dot and the popup lead with. */
    val primary: NotificationItem?
        get() = items.firstOrNull()
}
