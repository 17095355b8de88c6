package app.launcher

import kotlinx.coroutines.Job

/** A list view model that ConditionalRefresh either reloads or refreshes. */
interface DialogOwner {
    val state: Job
    val refresher: Refresher

    suspend fun reloadData()
}
