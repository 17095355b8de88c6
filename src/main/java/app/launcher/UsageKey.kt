package app.launcher

/** The key of an item's usage record: its id and its kind (0 app, 2 shortcut). */
data class UsageKey(val id: Int, val kind: Int) {
    /**
     * It is empty, but it lets extension functions be declared on UsageKey itself.
     */
    companion object
}
