package app.launcher

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** What the icon-pack rows of the settings read and act on (IconPackItemsLoader, DataSyncCoroutine). */
class LoaderState(
    val options: IconPackStore,
    val template: DrawableLoader,
    screen: IconPackScreen,
    val scope: CoroutineScope,
    val actionContext: Context
) {
    /**
     * inflater, theme and clock are all the same screen object.
     */
    val inflater: IconPackScreen = screen
    val theme: IconPackScreen = screen
    val clock: IconPackScreen = screen
    /**
     * The options store serves as the package name source too.
     */
    val appListController: PackageNameSource = options

    /** The picker pushed from these rows; cleared before a new one is pushed. */
    var parent: Any? = null
}
