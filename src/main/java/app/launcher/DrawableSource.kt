package app.launcher

import android.graphics.drawable.Drawable

/** Where a drawable is loaded from (off the main thread). */
fun interface DrawableSource {
    /**
     * May return null and may block, so it must not run on the main thread.
     */
    fun load(): Drawable?
}
