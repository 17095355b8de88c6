/*
 * Refreshes a widget through WidgetManager and applies the host's refresh task to its state only
 * when a config comes back.
 */
package app.launcher

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.flow.update

private suspend fun refreshWidget(host: WidgetHost, request: WidgetRequest2) {
    val currentConfig = try {
        WidgetManager.refreshWithOptions(host.widgetManager, request.widgetRequest, host.widgetConfig)
    } catch (e: WidgetManager.WidgetCreationException) {
        host.errorHandler.report(e, null)
        null
    }
    if (currentConfig != null) {
        host.mutableState().update(host.refreshTask)
    }
}
