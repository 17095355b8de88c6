package app.launcher

/** Which shortcut entries are pinned through LauncherApps: kind 0, where the platform has shortcuts (Android 7.1). */
object ShortcutPolicy {
    /**
     * Needs both the feature flag and kind 0; kinds 1 to 3 are never pinned.
     */
    @JvmStatic
    fun isPinnable(item: AppShortcutItem): Boolean = FeatureFlags.shortcutManagerEnabled && item.actionType == 0
}
