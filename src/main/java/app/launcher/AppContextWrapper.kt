package app.launcher

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/** The app's context with its notification manager, fetched on first use. */
class AppContextWrapper(context: Context) {
    /**
     * Created on first access and then reused. Kotlin's lazy is thread-safe by default.
     */
    val manager: Lazy<Notifications> = lazy {
        Notifications(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    class Notifications(val systemManager: NotificationManager) {
        fun post(id: Int, notification: Notification) {
            // A second post with the same id replaces the shown notification.
            systemManager.notify(id, notification)
        }
    }
}
