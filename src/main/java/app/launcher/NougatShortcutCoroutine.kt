package app.launcher

import dralalio.launcher.shortcut.NougatShortcutOpException

internal suspend fun onShortcutChanged(shortcutOps: ShortcutOps, shortcut: AppShortcutItem) {
    try {
        shortcutOps.updateShortcut(shortcut, true)
    } catch (e: NougatShortcutOpException) {
        ErrorReporter.report(e)
    }
}
