package app.launcher

import android.view.View

/** Moves the button with the toss. */
class FabScaleUpdateListener(private val fab: View) : ScaleAnimation.UpdateListener {
    override fun onUpdate(value: Float) {
        // The value is a pixel offset along Y, not a scale factor.
        fab.translationY = value
    }
}
