/*
 * Loads a holder's drawable and, unless the calling coroutine was cancelled, fades it into the
 * target view.
 */
package app.launcher

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.drawableFadeIn(holder: ImageViews.ViewHolder, views: ImageViews.ImageTarget) {
    val drawable: Drawable = holder.loadDrawable()
    holder.drawable = drawable
    holder.loaded = true
    // After cancellation the holder still keeps the drawable; only the view is left untouched.
    if (isActive) {
        views.view.alpha = 0f
        FadeAnimations.fadeIn(views.view, 200L)
        views.view.setImageDrawable(drawable)
        views.loadJob = null
    }
}
