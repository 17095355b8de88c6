package common

import app.launcher.ChangelogEntry

/** Shows a version's changelog to the user, and takes it away again. */
interface ChangelogRepository {
    /**
     * show suspends; cancel needs no coroutine.
     */
    suspend fun show(entry: ChangelogEntry)

    fun cancel()
}
