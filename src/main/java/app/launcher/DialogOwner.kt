package app.launcher

import android.content.Context
import android.view.View

/** What the notification prompt's positive answer works on: its sheet and view, the queue it waits for, the negative answer. */
interface DialogOwner {
    val context: Context
    val sheet: ExpandableSheet
    val sheetView: View
    suspend fun waitForQueue()
    fun onNegative()
}
