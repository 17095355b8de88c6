/*
 * Applies a shortcut to the provider's context, returning null whenever applyTo does.
 */
package app.launcher

internal suspend fun ContextProvider.resolveAppShortcut(shortcut: AppShortcutItem): AppShortcutItem? {
    val ctx = provideContext()
    return shortcut.applyTo(ctx) ?: return null
}
