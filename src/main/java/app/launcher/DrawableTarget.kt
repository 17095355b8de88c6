package app.launcher

import android.graphics.drawable.Drawable

/** What shows a loaded drawable. */
fun interface DrawableTarget {
    /**
     * drawable may be null, so a target must handle clearing.
     */
    fun setDrawable(drawable: Drawable?, animate: Boolean)
}
