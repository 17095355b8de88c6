package app.launcher

/** The folder and category store that a rebuild of the items empties. */
interface AuthClient {
    fun clear()
}
