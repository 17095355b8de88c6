package app.launcher

/** The folder and category store that a rebuild of the items empties. */
interface AuthClient {
    fun clear()

    /** Registers the listener told when the folders and categories change. */
    fun setItems(listener: StateRegistry.StateListener)
}
