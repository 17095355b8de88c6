/*
 * Suspends until the ActionContext supplies an icon for the container's context, then shows it in
 * this image view.
 */
package app.launcher

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

internal suspend fun AppCompatImageView.loadIcon(
    iconProvider: ActionContext,
    container: View,
) {
    setImageDrawable(iconProvider.getIcon(container.context))
}
