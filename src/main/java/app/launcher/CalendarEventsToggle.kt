/*
 * Runs the permission request in the dialog's coroutine scope, so invoke returns right after
 * launching; a grant sets the events flag and calls the dialog's onHidden.
 */
package app.launcher

import android.view.View
import kotlinx.coroutines.launch

/** Requests the calendar permission and, once granted, enables calendar events. */
internal class CalendarEventsToggle(private val host: CalendarContext, private val fromSettings: Boolean) {
    suspend operator fun invoke(dialog: SimpleSheetDialog, view: View) {
        dialog.scope.launch {
            val granted = host.permissionSender.requestPermissionGranted("android.permission.READ_CALENDAR")
            if (granted) {
                // The preference is written only when the toggle was not opened from settings; the
                // flag is set either way.
                if (!fromSettings) {
                    PreferenceWriter.putBoolean(host.preferences, "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true)
                }
                host.events.setFlag(true, 1L)
                dialog.onHidden()
            }
        }
    }
}
