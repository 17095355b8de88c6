package app.launcher

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the calendar for the views that show it: a granted READ_CALENDAR reloads the events, and
 * every new list of events refreshes the registered callbacks.
 */
class CalendarPermissionHandler(
    private val calendar: CalendarContext,
    permissions: PermissionChecker2,
    scope: CoroutineScope,
) : PermissionChecker2.Listener {
    fun interface Callback {
        fun onRefresh()
    }

    /**
     * CopyOnWriteArrayList lets a callback register or unregister while a refresh is walking the
     * list, without a ConcurrentModificationException.
     */
    private val callbacks = CopyOnWriteArrayList<Callback>()

    init {
        permissions.addListener(this)
        // Every list that upcoming emits refreshes all callbacks, an empty list included.
        // Collection ends only when scope is cancelled.
        scope.launch { calendar.upcoming.collect { callbacks.forEach { it.onRefresh() } } }
    }

    fun register(callback: Callback) {
        callbacks.add(callback)
    }

    fun unregister(callback: Callback) {
        callbacks.remove(callback)
    }

    override fun onPermissionResult(activity: Activity, permission: String, granted: Boolean) {
        // Denials and other permissions are ignored.
        if (granted && permission == CalendarContext.READ_CALENDAR) calendar.onPermissionGranted()
    }
}
