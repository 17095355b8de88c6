/*
 * Inflates the popup layout, finds the views the popup uses and attaches the root to the
 * activity's content frame. All of this happens in the constructor, so building a ReplyHost is
 * what puts the views on screen.
 */
package app.launcher

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.ElasticDragDismissFrameLayout
import dralalio.launcher.ui.MaxLinearLayout

/** The notification popup's views, added over the activity's content the first time they are asked for. */
class ReplyHost(activity: Activity) {
    /**
     * Inflated against the content frame for its layout params but not attached, so init can add
     * it after the list is set up.
     */
    val rootView: View = LayoutInflater.from(activity).inflate(R.layout.quick_reply_popup, activity.findViewById<ViewGroup>(android.R.id.content), false)
    val contentLayout: MaxLinearLayout = rootView.findViewById(R.id.content_layout)!!
    val dragDismissLayout: ElasticDragDismissFrameLayout = rootView.findViewById(R.id.drag_dismiss_layout)!!
    val recyclerView: RecyclerView = rootView.findViewById(R.id.notification_list)!!
    val input: EditText = rootView.findViewById(R.id.reply_input)!!
    var animateAllowed = false

    init {
        // The list needs a layout manager before its adapter can lay out rows.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(rootView)
    }
}
