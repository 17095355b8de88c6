package app.launcher

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the home widget for a refresh: the widget manager, the widget's settings, where failures go, and how many
 * refreshes have been done (each successful refresh counts one).
 */
class WidgetHost(val widgetManager: WidgetManager, val widgetConfig: SwapWidgetConfig, val errorHandler: ErrorReporter) {
    /**
     * Starts at 0. Each successful refresh moves it through refreshTask.
     */
    private val refreshes = MutableStateFlow(0)
    /**
     * Adds one, so 2 becomes 3.
     */
    val refreshTask: (Int) -> Int = { it + 1 }

    /**
     * Returns the flow itself, not a copy, so callers can write it.
     */
    fun mutableState(): MutableStateFlow<Int> = refreshes
}
