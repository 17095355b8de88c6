package app.launcher

import dralalio.launcher.scrollbar.ScrollbarView

/**
 * What the home list's layout managers share: the scrollbar to refresh after each layout pass and
 * the list's touch listener.
 */
class HomeLayoutConfig(val recyclerView: ScrollbarView) {
    var touchListener: TileTouchListener? = null

    /** Called by the layout managers when a layout pass ends, so the thumb follows the new items. */
    fun onLayoutCompleted() {
        // The scrollbar may be absent; then a finished layout pass refreshes nothing.
        recyclerView.scrollbar?.update()
    }
}
