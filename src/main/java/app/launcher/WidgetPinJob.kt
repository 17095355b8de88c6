/*
 * Completes a widget pin request: builds a WidgetRequest, loads the widget, then accepts the pin
 * and finishes the activity.
 */
package app.launcher

import dralalio.launcher.shortcut.AddItemActivity
import dralalio.launcher.widget.WidgetManager

internal suspend fun AddItemActivity.addWidget() {
    val info = pinRequest.getAppWidgetProviderInfo(this)
    val request = WidgetRequest(0, info, configHolder.value.config)

    val widget = try {
        widgetManager.value.loadWidget(request, authClient.value.loadConfig(), bundle, false, this)
    } catch (e: WidgetManager.WidgetCreationException) {
        errorReporter.value.report(e, null)
        null
    } ?: return

    widgetPinned = true
    bundle?.putInt("appWidgetId", widget.appWidgetId)
    pinRequest.accept(bundle)
    finishWithResult()
}
