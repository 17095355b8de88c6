/*
 * Loads the holder's drawable on Dispatchers.IO and then updates the holder and target, but only
 * if the calling coroutine is still active.
 */
package app.launcher

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadDrawable(
    holder: DrawableState,
    requests: DrawableTarget,
) {
    val source = holder.source
    var drawable: Drawable? = withContext(Dispatchers.IO) {
        source.load()
    }
    // If the coroutine was cancelled during the load, the holder's state and the target are left
    // as they were.
    if (this.isActive) {
        holder.drawable = drawable
        holder.loading = false
        holder.job = null
        // A default drawable is created only when no placeholder exists and the load returned
        // null. A placeholder always takes precedence over the loaded drawable.
        if (holder.placeholder == null && drawable == null) {
            drawable = holder.createDefaultDrawable()
        }
        requests.setDrawable(holder.placeholder ?: drawable, true)
    }
}
