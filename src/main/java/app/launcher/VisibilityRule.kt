package app.launcher

/** Which shortcuts a tap edits rather than starts: editable templates (kind 3), which are not launchable. */
object VisibilityRule {
    /**
     * Both must hold, so an editable shortcut that is launchable fails the test.
     */
    @JvmStatic
    fun test(item: AppShortcutItem): Boolean = EditableItem.isEditable(item) && !item.isLaunchable()
}
