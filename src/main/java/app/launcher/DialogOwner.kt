package app.launcher

import android.content.Context
import android.view.View
import kotlinx.coroutines.Job

/**
 * The owner of a sheet's content: ConditionalRefresh reloads or refreshes its list; the notification prompt's positive
 * answer works on its sheet and view, the queue it waits for and the negative answer.
 */
interface DialogOwner {
    val state: Job
    val refresher: Refresher

    suspend fun reloadData()

    val context: Context
    val sheet: ExpandableSheet
    val sheetView: View
    /**
     * Suspends, so it can only be called from a coroutine; the positive answer waits on it.
     */
    suspend fun waitForQueue()
    fun onNegative()
}
