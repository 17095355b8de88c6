/*
 * Runs the repository's shortcut update with this coroutine's continuation and drops the result; a
 * NougatShortcutOpException goes to ErrorReporter instead of propagating.
 */
package app.launcher

import dralalio.launcher.shortcut.NougatShortcutOpException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun onShortcutChanged(shortcutOps: ShortcutRepository, shortcut: AppShortcutItem) {
    try {
        suspendCoroutineUninterceptedOrReturn<AppShortcutItem> { shortcutOps.updateShortcut(shortcut, true, it) }
    } catch (e: NougatShortcutOpException) {
        ErrorReporter.report(e)
    }
}
