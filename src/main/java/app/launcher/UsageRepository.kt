package app.launcher

import java.util.concurrent.ConcurrentHashMap

/** How often each app has been launched since start-up. */
class UsageRepository {
    private val launches = ConcurrentHashMap<String, Int>()

    fun recordLaunch(packageName: String) {
        // The merge is atomic per key: the first launch stores 1, and concurrent launches are all
        // counted.
        launches.merge(packageName, 1, Int::plus)
    }

    fun getLaunchCount(packageName: String): Int = launches[packageName] ?: 0
}
