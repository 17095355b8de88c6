package app.launcher

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** A long press on the floating action button tosses it as a coin in the theme's accent colour. */
class CoinFlipLongClickListener(private val controller: HapticFeedbackController) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val fab = view as FloatingActionButton
        // Negative, so upward, at three times the display height.
        val velocity = -3f * fab.resources.displayMetrics.heightPixels
        MainScope().launch {
            FabRevealLambda(fab, RevealAnchor(fab), RevealRequest(android.R.attr.colorAccent), velocity, controller).run()
        }
        // true marks the long press as handled, so no click follows it.
        return true
    }
}
