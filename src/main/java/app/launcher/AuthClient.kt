package app.launcher

/** The folder and category store that a rebuild of the items empties. */
interface AuthClient {
    /**
     * Removes every folder and category from the store.
     */
    fun clear()

    /** Registers the listener told when the folders and categories change. */
    fun setItems(listener: StateRegistry.StateListener)

    /** The folder that [item] is, or null when it is no folder. */
    fun findFolder(item: EntryCatalog, enabledOnly: Boolean): Folder?

    /** The folder [item] with the members read from the store. */
    fun getChildren(item: EntryCatalog): Folder?

    /** Puts [item] into [folder]; it leaves the folder it was in. */
    fun addToFolder(item: EntryCatalog, folder: EntryCatalog)

    /** Puts [item] into the category [name] ("music", "blacklist"). */
    fun addToCategory(item: EntryCatalog, name: String)

    /** The members of a folder. */
    class Folder(val priority: Collection<EntryCatalog>)

    companion object {
        /** Reads the store before its folders are shown for [item]. */
        @JvmStatic
        fun ensureLoaded(repository: AuthClient, item: EntryCatalog) {
            // The result is dropped and the call is made for its read of the store; enabledOnly
            // false filters no folder out.
            repository.findFolder(item, false)
        }
    }
}
