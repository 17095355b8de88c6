package app.launcher

import android.content.Context
import android.content.pm.ResolveInfo

/** Finds installed apps whose label contains the query, ignoring case. */
class SearchRepository(private val context: Context, private val apps: AppsRepository) {
    fun search(query: String): List<ResolveInfo> {
        val pm = context.packageManager
        // Labels are loaded for every app on each call; an empty query matches all apps.
        return apps.getApps().filter { it.loadLabel(pm).toString().contains(query, ignoreCase = true) }
    }
}
