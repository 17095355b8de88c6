package app.launcher

import android.view.View

/** A folder's option: puts the entry into that folder. */
class FolderClickAction(
    private val folder: ViewItem.FolderEntry,
    private val entry: EntryCatalog,
    private val loader: ViewItem,
    private val folderItem: EntryCatalog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Files the entry under folderItem through the loader's folder repository.
        loader.folderRepository.addToFolder(entry, folderItem)
    }
}
