package app.launcher

import android.content.Context
import android.view.ViewGroup

/** The settings screen that shows the icon-pack rows: where they go, the pack picker and the search for more packs. */
interface IconPackScreen {
    /** Package name of the pack whose icon the current-pack row shows; null for the system icons. */
    val layout: String?

    /** The list the icon-pack rows are shown in. */
    val container: ViewGroup

    /** Opens the picker of the installed icon packs over [container]. */
    fun pushTransition(container: ViewGroup, actionContext: Context)

    /** Looks for more icon packs to install. */
    fun syncItems(actionContext: Context, appListController: PackageNameSource)
}
