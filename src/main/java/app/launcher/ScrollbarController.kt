package app.launcher

import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView

/**
 * Sizes and places the home list's scrollbar thumb from the list's scroll range: the thumb's
 * height is the visible share of the track, kept between thumbMinHeight and thumbMaxHeight, and
 * it moves along the track between the insets as the list scrolls.
 */
class ScrollbarController(
    val view: ScrollbarView,
    val handle: ScrollbarHandle,
    val recyclerView: HomeRecyclerController,
    val scrollbarTopInset: Int,
    val scrollbarBottomInset: Int,
    val thumbMinHeight: Int,
    val thumbMaxHeight: Int,
    val trackPadding: Int,
) {
    init {
        recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                update()
            }
        })
    }

    fun update() {
        val list = recyclerView.recyclerView
        val range = list.computeVerticalScrollRange()
        val extent = list.computeVerticalScrollExtent()
        // Nothing to scroll: no thumb.
        if (!view.isScrollbarEnabled || range <= extent || extent <= 0) {
            handle.visibility = android.view.View.INVISIBLE
            return
        }
        handle.visibility = android.view.View.VISIBLE
        val track = view.height - scrollbarTopInset - scrollbarBottomInset - 2 * trackPadding
        // When the view is too short for the insets, the handle stays visible at its previous
        // place.
        if (track <= 0) return
        // The Long math avoids overflow. For example, track 1000, extent 500 and range 5000 give
        // 100, which is then clamped. The upper bound is never below thumbMinHeight, so coerceIn
        // cannot throw.
        val thumb = (track.toLong() * extent / range).toInt().coerceIn(thumbMinHeight, maxOf(thumbMinHeight, minOf(thumbMaxHeight, track)))
        // Layout is requested only when the height changes, not on every scroll.
        if (handle.layoutParams != null && handle.layoutParams.height != thumb) {
            handle.layoutParams = handle.layoutParams.apply { height = thumb }
        }
        val offset = list.computeVerticalScrollOffset()
        // The fraction runs from 0 at the top to 1 at the bottom of the list.
        val fraction = offset.toFloat() / (range - extent)
        // For example, top inset 10, padding 4, fraction 0.5, track 1000 and thumb 100 give 464.
        handle.translationY = scrollbarTopInset + trackPadding + fraction * (track - thumb)
    }
}
