package app.launcher

import android.app.ActivityOptions
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View

object LaunchOptions {
    /** Opens the activity growing out of the view. */
    @JvmStatic
    fun makeOptions(view: View): Bundle? =
        ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.width, view.height).toBundle()

    /**
     * Plain options with no animation, for launches that have no view to grow from.
     */
    @JvmStatic
    fun makeDefault(context: Context): Bundle = ActivityOptions.makeBasic().toBundle()
}

/** The view's bounds in screen coordinates. */
fun viewBoundsOnScreen(view: View): Rect {
    // Index 0 is x and 1 is y; a view at (40, 100), 80 wide and 60 high, gives Rect(40, 100, 120,
    // 160).
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}
