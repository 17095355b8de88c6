package app.launcher

/** Which items are folders: stored shortcuts of the folder type. */
object FolderRules {
    /** The Shortcut table's type of a folder. */
    const val FOLDER_TYPE = 4

    /**
     * Only a stored shortcut of type 4 is a folder; every other item is not.
     */
    @JvmStatic
    fun isFolderItem(item: LauncherItem): Boolean = item is ShortcutItem && item.entity.type == FOLDER_TYPE
}
