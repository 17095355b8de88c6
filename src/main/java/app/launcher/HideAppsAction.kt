package app.launcher

import android.view.View

/** The hide option: puts the app into the blacklist category. */
class HideAppsAction(private val loader: ViewItem, private val entry: EntryCatalog) : (View) -> Unit {
    override fun invoke(view: View) {
        // The tapped view is not used; only the entry decides what is hidden.
        loader.folderRepository.addToCategory(entry, "blacklist")
    }
}
