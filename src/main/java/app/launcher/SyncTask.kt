package app.launcher

import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Finds the launchable apps of this profile that are not among [excludes], at most [limit] of them,
 * read in batches of [batchSize]; a read that times out is retried up to [maxAttempts] times with
 * [backoffSeconds] between tries. A dry run only returns what it found.
 */
class SyncTask(
    private val wasInstalled: Boolean,
    private val dryRun: Boolean,
    private val excludes: Set<PackageUserKey>,
    private val mode: Int,
    private val limit: Int,
    private val batchSize: Int,
    private val maxAttempts: Int,
    private val timeoutMs: Long,
    private val backoffSeconds: Long,
) : KoinComponent {
    /** The listeners told of each app found when this is not a dry run. */
    fun interface Listener {
        fun onAppFound(key: PackageUserKey, wasInstalled: Boolean)
    }

    suspend fun run(listener: Listener? = null): List<PackageUserKey> {
        val context = get<Context>()
        // The serial number, not the handle, goes into each key.
        val user = (context.getSystemService(Context.USER_SERVICE) as UserManager)
            .getSerialNumberForUser(Process.myUserHandle())
        var packages: List<String>? = null
        var attempt = 0
        // At least one read is tried even when maxAttempts is zero or negative.
        while (packages == null && attempt < maxAttempts.coerceAtLeast(1)) {
            // The wait comes only between tries: backoffSeconds 2 waits 2000 ms before each read
            // after the first.
            if (attempt > 0) delay(backoffSeconds * 1000)
            // A read past timeoutMs gives null, which keeps the loop going; if every try times
            // out, the result is empty.
            packages = withTimeoutOrNull(timeoutMs) {
                withContext(Dispatchers.IO) {
                    // distinct keeps one entry per package, even when it has several launcher
                    // activities.
                    context.packageManager
                        .queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mode)
                        .map { it.activityInfo.packageName }
                        .distinct()
                }
            }
            attempt++
        }
        val found = ArrayList<PackageUserKey>()
        // A batch size below one is raised to one, as chunked rejects zero or less.
        for (batch in packages.orEmpty().chunked(batchSize.coerceAtLeast(1))) {
            for (packageName in batch) {
                // The limit counts only kept apps, so excluded ones don't use it up; a limit of 0
                // returns an empty list.
                if (found.size >= limit) return found
                val key = PackageUserKey(packageName, user)
                if (key in excludes) continue
                found += key
                // A dry run still returns the apps but tells no listener.
                if (!dryRun) listener?.onAppFound(key, wasInstalled)
            }
        }
        return found
    }
}
