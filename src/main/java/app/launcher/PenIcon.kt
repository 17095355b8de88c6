/*
 * Loads the pen-tool drawable resource for this context through the given DrawableLoader.
 */
package app.launcher

import android.content.Context
import dralalio.launcher.R

internal suspend fun Context.loadPenIcon(prefetchScope: DrawableLoader) =
    prefetchScope.loadDrawable(this, R.drawable.ic_pen_tool)
