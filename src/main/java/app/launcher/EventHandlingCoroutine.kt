/*
 * Handles one shortcut event, but only once the launcher check passes. An inform event either
 * posts an editable dispatch for a visible app shortcut the user has not disabled, or launches
 * with true and notifies about any non-null result. A launch event launches with false.
 */
package app.launcher

import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.eventHandlingCoroutine(owner: ShortcutHandler, event: ShortcutHandler.ShortcutEvent) {
    if (!owner.launcher.check()) return
    when (event.data) {
        ShortcutHandler.ShortcutEvent.EventData.InformData -> {
            owner.actionContext.let { item ->
                if (item is AppShortcutItem
                        && VisibilityRule.test(item)
                        && !owner.isDisabledByUser.get()
                ) {
                    val flags = owner.flags
                    flags.bus.post(DispatchEvent(flags, EventType.EDITABLE))
                    // Returning here skips the launch below, so such shortcuts are only flagged
                    // editable.
                    return
                }
            }
            // A null launch result skips the delay and notification.
            owner.launcher.launch(owner.actionContext, true)
                    ?.let {
                        // Short pause before the notification is sent
                        delay(500L)
                        owner.notification.send(it, owner.scope.currentState())
                    }
        }

        ShortcutHandler.ShortcutEvent.EventData.LaunchData -> {
            owner.launcher.launch(owner.actionContext, false)
        }

        else -> throw SwitchCaseException(event.data)
    }
}
