/*
 * Handles a pin request from the launching intent: a shortcut or widget request is kept in
 * pinRequest and its add work runs as a coroutine on the main thread; any other request finishes
 * the activity at once. Cancelling the scope in onDestroy stops that work.
 */
package dralalio.launcher.shortcut

import android.app.Activity
import android.content.pm.LauncherApps
import android.os.Bundle
import app.launcher.ErrorReporter
import app.launcher.addShortcut
import app.launcher.addWidget
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/** Android starts this for another app's request to pin a widget (CONFIRM_PIN_APPWIDGET) or a shortcut (CONFIRM_PIN_SHORTCUT). */
class AddItemActivity : Activity() {
    private val scope = MainScope()
    /**
     * Assigned in onCreate before either coroutine starts; it is never set on the path that
     * finishes at once.
     */
    lateinit var pinRequest: LauncherApps.PinItemRequest
    val configHolder: Lazy<WidgetManager> = inject(WidgetManager::class.java)
    val widgetManager: Lazy<WidgetManager> = inject(WidgetManager::class.java)
    val authClient: Lazy<WidgetManager> = inject(WidgetManager::class.java)
    val errorReporter: Lazy<ErrorReporter> = lazyOf(ErrorReporter.instance)
    var bundle: Bundle? = null
    var widgetPinned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = getSystemService(LauncherApps::class.java)!!.getPinItemRequest(intent)
        // Shortcuts return early, so bundle stays null for them.
        if (request != null && request.requestType == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            pinRequest = request
            scope.launch { addShortcut() }
            return
        }
        if (request == null || request.requestType != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            finish()
            return
        }
        pinRequest = request
        // Only widget requests get a bundle.
        bundle = Bundle()
        scope.launch { addWidget() }
    }

    fun finishWithResult() {
        // Reports RESULT_OK to whoever started this activity before closing.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
