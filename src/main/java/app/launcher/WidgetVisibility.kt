/*
 * Asks the widget manager to show or hide the widget for the given config, passing 0 when hidden
 * and 1 when shown.
 */
package app.launcher

import android.view.View
import dralalio.launcher.widget.WidgetManager

internal suspend fun updateWidgetVisibility(
    hidden: Boolean,
    widgetManager: WidgetManager,
    widgetKey: SwapWidgetConfig,
    appIcon: View,
) {
    widgetManager.setWidgetVisible(widgetKey, if (hidden) 0 else 1)
}
