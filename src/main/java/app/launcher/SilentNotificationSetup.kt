/*
 * Schedules notification refreshes on the owner's handler. When the listener has no pending job,
 * it first gates on the notification permission, then posts a refresh and saves the batching
 * preference, so that path posts two refreshes.
 */
package app.launcher

import android.Manifest
import dralalio.launcher.notification.NotificationListener

internal class SilentNotificationSetup(
    val listener: NotificationListener,
    val owner: NotificationSetupHost
) {
    suspend operator fun invoke() {
        if (listener.pendingJob == null) {
            val allowed = !FeatureFlags.silentNotifications ||
                owner.permissionChecker.requestPermissionGranted(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            // A denial returns here, which skips even the final refresh.
            if (!allowed) {
                return
            }
            owner.handler.post(NotificationRefreshTask(owner))
            PreferenceWriter.putBoolean(
                owner.preferences,
                "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS",
                true
            )
        }
        owner.handler.post(NotificationRefreshTask(owner))
    }
}
