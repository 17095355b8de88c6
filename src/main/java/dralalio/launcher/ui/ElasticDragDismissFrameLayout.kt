package dralalio.launcher.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.launcher.DragDismissHelper

/** The frame around the notification popup; its listeners hear of drags and of layout requests. */
class ElasticDragDismissFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface Listener {
        /**
         * The drag state passed here may be null.
         */
        fun onDragStarted(state: DragDismissHelper.DragState?)
        fun onDragFinished()
        fun onLayoutRequested()
    }

    /**
     * Callers register and remove listeners by editing this list directly.
     */
    val listeners: MutableList<Listener> = ArrayList()
}
