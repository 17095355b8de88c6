package app.launcher

import android.graphics.Rect
import android.view.View

/** The view's bounds in screen coordinates. */
fun View.boundsOnScreen(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // A zero-size view gives an empty Rect at its on-screen position.
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}
