package app.launcher

import java.util.concurrent.ConcurrentHashMap

/** The number of active notifications of each app, as the notification listener reports them. */
class NotificationsRepository {
    private val counts = ConcurrentHashMap<String, Int>()

    fun setCount(packageName: String, count: Int) {
        // A count of zero or less removes the app, so the map holds only apps with notifications
        // and getCount falls back to 0.
        if (count > 0) counts[packageName] = count else counts.remove(packageName)
    }

    fun getCount(packageName: String): Int = counts[packageName] ?: 0
}
