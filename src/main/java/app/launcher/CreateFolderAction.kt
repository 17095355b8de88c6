/*
 * Builds a folder row stamped with the current time, stores it on the loader's scope and then
 * files the entry into the new folder.
 */
package app.launcher

import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.launch

/** The new-folder option: stores a folder item and puts the entry into it. */
class CreateFolderAction(private val loader: ViewItem, private val entry: EntryCatalog) : (View) -> Unit {
    override fun invoke(view: View) {
        val row = ShortcutRow().apply {
            type = FolderRules.FOLDER_TYPE
            packageName = view.context.packageName
            label = view.context.getString(R.string.folder_default_name)
            timeStamp = System.currentTimeMillis()
        }
        loader.scope.launch {
            // The folder is stored first because addToFolder takes the result that addShortcut
            // returns.
            val folder = loader.source.withTransaction(0) { it.addShortcut(row) }
            loader.folderRepository.addToFolder(entry, folder)
        }
    }
}
