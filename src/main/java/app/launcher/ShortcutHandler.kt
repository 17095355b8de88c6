package app.launcher

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A shortcut row of an app's long-press popup, as eventHandlingCoroutine drives it: a tap (InformData) starts the
 * entry and closes the popup half a second later, or posts EDITABLE for a template to fill in; LaunchData only
 * starts it.
 */
class ShortcutHandler(
    val actionContext: ActionContext,
    val launcher: Launcher,
    val flags: Flags,
    val notification: Notification,
    val scope: Scope,
) {
    /** The user has disabled the shortcut (flag 0x200). */
    val isDisabledByUser = AtomicBoolean(actionContext is AppShortcutItem && actionContext.isDisabledByUser())

    /** One event of the row. */
    class ShortcutEvent(val data: EventData) {
        // InformData is a tap on the row; LaunchData starts the entry without closing the popup.
        sealed class EventData {
            object InformData : EventData()
            object LaunchData : EventData()
        }
    }

    /** Starts entries from the row's view while the popup's activity is shown. */
    class Launcher(private val activity: Activity, private val view: View) {
        /**
         * True until the popup's activity starts finishing.
         */
        fun check(): Boolean = !activity.isFinishing

        /** Starts the entry, from the row's view when [fromTap]; the entry started. */
        fun launch(item: ActionContext, fromTap: Boolean): ActionContext? {
            // The row's view is passed only for a tap, so a LaunchData start has no source view.
            item.invoke(LauncherComponent(), if (fromTap) view else null, ActionState(), null)
            // Always returns the item it was given, so the result here is never null.
            return item
        }
    }

    /** The row's listeners, told of its events through [bus]. */
    class Flags(listener: (DispatchEvent) -> Unit) {
        val bus = Bus(listener)

        class Bus(private val listener: (DispatchEvent) -> Unit) {
            // The listener is called at once, on the caller's thread.
            fun post(event: DispatchEvent) = listener(event)
        }
    }

    /** Tells the popup that an entry was started; it closes while its screen is still shown. */
    class Notification(private val close: () -> Unit) {
        fun send(item: ActionContext, state: Lifecycle.State) {
            // STARTED or RESUMED only: a popup whose screen is stopped or destroyed is left as it
            // is.
            if (state.isAtLeast(Lifecycle.State.STARTED)) close()
        }
    }

    /** The lifecycle of the popup's screen. */
    class Scope(private val lifecycle: Lifecycle) {
        fun currentState(): Lifecycle.State = lifecycle.currentState
    }
}
