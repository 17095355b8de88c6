package app.launcher

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the home list once its first items are laid out: it fades the list in, then turns the
 * item animations on, so the first fill is not animated item by item.
 */
class ShowTilesRunnable(
    val fadeIn: Boolean,
    val recyclerView: RecyclerView,
    val controller: HomeRecyclerController,
) : Runnable {
    override fun run() {
        // With fadeIn false the alpha jumps to 1 at once, and the end action still turns item
        // animations on.
        recyclerView.animate().alpha(1f).setDuration(if (fadeIn) 200L else 0L)
            .withEndAction { controller.setItemAnimatorEnabled(enabled = true) }
            .start()
    }
}
