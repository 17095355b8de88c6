package app.launcher

/** A shortcut the system lists for an app (kind 0: started through LauncherApps), as AppShortcutItem reads it. */
class PlatformShortcutHolder(private val record: ShortcutInfoRecord) : ShortcutInfoHolder {
    /**
     * The id is the deep link's hash, so two shortcuts with the same link share an id.
     */
    override fun getId(): Int = ShortcutInfoRecord.DeepLinks.getDeepLink(record).hashCode()
    override fun getOptions(): String = record.getPackage()
    override fun getOptions2(): Long = record.getUserId()
    /**
     * Uses the short label, then the long label, then an empty string when neither is set.
     */
    override fun isAvailable(): String = (record.getShortLabel() ?: record.getLongLabel() ?: "").toString()
    /**
     * The label's first letter, upper-cased; an empty label gives an empty string.
     */
    override fun refreshWithOptions(): String = isAvailable().take(1).uppercase()
    override fun getState(): Int = 0
    override fun isLaunchable(): Boolean = ActionDefaults.lockable
    override fun getContainer(): String = record.getActivity()?.className ?: ""
    /** 8 marks a shortcut the system has disabled. */
    override fun isPinnable(): Int = if (record.isEnabled()) 0 else 8
    /**
     * Each intent as a URI, one per line; no intents gives an empty string.
     */
    override fun getActionType(): String = record.getIntents()?.joinToString("\n") { it.toUri(0) } ?: ""
    /**
     * Always null for a shortcut the system lists.
     */
    override fun getRowId(): Long? = null
    override fun getShortcutId(): String = record.getId()
}
