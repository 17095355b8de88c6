package app.launcher

import android.view.View

/** Draws attention to a view: it dims and comes back once. */
object Highlighter {
    fun blink(view: View) {
        // 300 ms in all: 150 ms down to 30% opacity, then 150 ms back to full, whatever the
        // starting alpha.
        view.animate().alpha(0.3f).setDuration(150L).withEndAction {
            view.animate().alpha(1f).setDuration(150L).start()
        }.start()
    }
}
