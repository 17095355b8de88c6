package app.launcher

import android.graphics.drawable.Drawable
import kotlinx.coroutines.Job

/** A drawable loaded for a view: its source, the placeholder shown instead, the loaded result and the running load. */
class DrawableState(val source: DrawableSource, val placeholder: Drawable?, private val fallback: () -> Drawable?) {
    var drawable: Drawable? = null
    var loading = true
    var job: Job? = null

    /**
     * Calls the fallback each time, so each call may build a new drawable.
     */
    fun createDefaultDrawable(): Drawable? = fallback()
}
