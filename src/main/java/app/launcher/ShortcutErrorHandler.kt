/*
 * Reports shortcut failures through ErrorReporter. Both disabled callbacks show the same disabled
 * message and use neither their item nor the interaction flag, while onError first logs the
 * exception tagged with the item's usage key, then shows a general error message.
 */
package app.launcher

import android.content.Context
import dralalio.launcher.R
import dralalio.launcher.shortcut.NougatShortcutOpException

/** Tells the user why a shortcut did not start or could not be removed. */
class ShortcutErrorHandler(private val context: Context) {
    suspend fun onDisabled(item: AppShortcutItem) {
        ErrorReporter.showMessage(context, R.string.shortcut_disabled)
    }

    suspend fun onError(item: AppShortcutItem, e: NougatShortcutOpException) {
        ErrorReporter.error(e, "shortcut ${item.usageKey}")
        ErrorReporter.showMessage(context, R.string.shortcut_error)
    }

    suspend fun onDisabledByUser(item: AppShortcutItem, isUserInteraction: Boolean) {
        ErrorReporter.showMessage(context, R.string.shortcut_disabled)
    }
}
