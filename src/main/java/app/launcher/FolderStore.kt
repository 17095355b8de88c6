/*
 * Keeps folder and category membership as metadata rows and reads it back. addToFolder and
 * addToCategory each write a row through put, which then tells the registered listener about the
 * item. getChildren finds the rows whose folder value equals a folder's key and resolves their ids
 * through the profile manager. clear deletes every folder and category row.
 */
package app.launcher

import dralalio.launcher.savesystem.Database

/**
 * Folders and categories in the Metadata table: a member's row (its item type and id) holds, under the name
 * "folder", the packed key of its folder item, or under "category" the category's name.
 */
class FolderStore(private val database: Database, private val items: ProfileManager) : AuthClient {
    private var listener: StateRegistry.StateListener? = null

    override fun setItems(listener: StateRegistry.StateListener) {
        this.listener = listener
    }

    override fun clear() {
        database.metadataDao().deleteByName(FOLDER)
        database.metadataDao().deleteByName(CATEGORY)
    }

    /**
     * Reports an empty folder for any folder item without reading its members; getChildren is the
     * call that loads them.
     */
    override fun findFolder(item: EntryCatalog, enabledOnly: Boolean): AuthClient.Folder? =
        if (item is LauncherItem && FolderRules.isFolderItem(item)) AuthClient.Folder(emptyList()) else null

    override fun getChildren(item: EntryCatalog): AuthClient.Folder? {
        if (item !is LauncherItem || !FolderRules.isFolderItem(item)) return null
        val members = database.metadataDao().findByValue(FOLDER, item.id.key())
        return AuthClient.Folder(items.findItems(members.map { ItemId(it.itemType, it.itemId) }, false))
    }

    override fun addToFolder(item: EntryCatalog, folder: EntryCatalog) {
        put(item as LauncherItem, FOLDER, (folder as LauncherItem).id.key())
    }

    override fun addToCategory(item: EntryCatalog, name: String) {
        put(item as LauncherItem, CATEGORY, name)
    }

    private fun put(item: LauncherItem, name: String, value: String) {
        database.metadataDao().insert(MetadataRow().also {
            it.itemType = item.id.type
            it.itemId = item.id.id
            it.name = name
            it.value = value
        })
        // The item goes in the second set; nothing is told when setItems was never called.
        listener?.onSelectionChanged(emptySet(), setOf(item), emptySet())
    }

    companion object {
        const val FOLDER = "folder"
        const val CATEGORY = "category"
    }
}
