package app.launcher

import android.view.View
import android.widget.TextView

object ViewExtensions {
    /** The field's text as a plain string, or null when there is none. */
    @JvmStatic
    fun text(view: TextView): String? = view.text?.toString()

    /**
     * Returns false when the view's message queue could not take the runnable.
     */
    @JvmStatic
    fun post(view: View, runnable: Runnable): Boolean = view.post(runnable)
}
