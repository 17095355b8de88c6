package dralalio.launcher.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.UserManager
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.launcher.ConfigStore2
import app.launcher.PaddingTopModifier
import app.launcher.ProfileManager
import app.launcher.SwapWidgetConfig
import app.launcher.ViewTarget
import app.launcher.WidgetEntity
import app.launcher.WidgetFillScreenDialog
import app.launcher.WidgetRequest

/**
 * The home screen's widget: binds a provider's widget to an id of the launcher's AppWidgetHost, saves it with the
 * items, makes its view and sizes it (inside the side margins, or the full width when it fills the screen).
 */
class WidgetManager(
    private val context: Context,
    private val items: ProfileManager,
    private val preferences: SharedPreferences,
    private val dialogs: ConfigStore2
) {
    /**
     * HOST_ID must stay the same across runs, since bound widget ids belong to the host with that
     * id.
     */
    val host = AppWidgetHost(context, HOST_ID)
    private val appWidgetManager = AppWidgetManager.getInstance(context)
    private var view: AppWidgetHostView? = null

    /** The home widget's settings, as last saved. */
    val config = SwapWidgetConfig().apply {
        // This is INVALID_APPWIDGET_ID until a widget has been bound and saved.
        appWidgetId = preferences.getInt(KEY_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        fillScreen = preferences.getBoolean(KEY_FILL_SCREEN, false)
    }

    /** The room the home screen gives the widget, in pixels. */
    class LayoutSpec(val width: Int, val height: Int)

    class WidgetCreationException(message: String) : Exception(message)

    /** The widget's room now: the screen width, less the side margins unless it fills the screen. */
    fun loadConfig(): LayoutSpec {
        val metrics = context.resources.displayMetrics
        /**
         * At density 3 the margin is 48 px, so a 1080 px screen leaves 984 px; filling the screen
         * gives all 1080.
         */
        val margin = if (config.fillScreen) 0 else (SIDE_MARGIN_DP * metrics.density).toInt()
        return LayoutSpec(metrics.widthPixels - 2 * margin, metrics.heightPixels)
    }

    /** Binds the requested provider's widget to a new id with the given room and saves it as the home widget. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun loadWidget(request: WidgetRequest?, spec: LayoutSpec?, options: Bundle?, configure: Boolean, activity: Context?): WidgetEntity {
        // request and spec must not be null; a null one throws here.
        val info = request!!.info
        val id = host.allocateAppWidgetId()
        if (!appWidgetManager.bindAppWidgetIdIfAllowed(id, info.provider, sizeOptions(spec!!, options))) {
            // The allocated id is given back, so a refused bind leaves no id behind.
            host.deleteAppWidgetId(id)
            throw WidgetCreationException("Not allowed to bind ${info.provider}")
        }
        val entity = WidgetEntity().apply {
            appWidgetId = id
            provider = info.provider.flattenToString()
            user = context.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(info.profile)
        }
        // The home screen has one widget: the one it had is unbound and forgotten.
        val old = items.widgets
        // The old widgets are read before the transaction, which removes their rows and adds the
        // new one together. Their ids are deleted from the host only after it.
        items.withTransaction(0) { transaction ->
            old.forEach { transaction.remove(it.id) }
            transaction.addWidget(entity)
        }
        old.forEach { host.deleteAppWidgetId(it.entity.appWidgetId) }
        // The request's config and the saved preference both take the new id.
        request.config.appWidgetId = id
        preferences.edit().putInt(KEY_WIDGET_ID, id).apply()
        return entity
    }

    /** Turns fill-screen on (1) or off (0) and gives the widget its new width. */
    fun setWidgetVisible(widget: SwapWidgetConfig, fill: Int) {
        // Any value other than 1 turns fill-screen off.
        widget.fillScreen = fill == 1
        preferences.edit().putBoolean(KEY_FILL_SCREEN, widget.fillScreen).apply()
        val spec = loadConfig()
        if (widget.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The provider hears of the new width only when a widget is bound.
            appWidgetManager.updateAppWidgetOptions(widget.appWidgetId, sizeOptions(spec, null))
        }
        view?.layoutParams?.let {
            it.width = spec.width
            // The params are reassigned, not just changed, because setting layoutParams asks the
            // view for a new layout.
            view?.layoutParams = it
        }
    }

    /**
     * Puts the widget in the clock header's place, or back (DispatchRunnable's swap case): flips the swap setting,
     * which HomeScreenLayout follows. Without a bound widget there is nothing to swap, so the clock goes back.
     */
    fun applyWidgetConfig(widget: SwapWidgetConfig) {
        // Flips the setting while a widget is bound; with none bound it is always set to false.
        val swap = appWidgetManager.getAppWidgetInfo(widget.appWidgetId) != null && !preferences.getBoolean(KEY_SWAP_CLOCK, false)
        preferences.edit().putBoolean(KEY_SWAP_CLOCK, swap).apply()
    }

    /** The home screen's view of its widget with its width, or null when none is bound; a long press offers fill-screen. */
    fun createView(activity: Context): AppWidgetHostView? {
        val id = config.appWidgetId
        val info = appWidgetManager.getAppWidgetInfo(id) ?: return null
        // The host must be listening for its views to receive the providers' updates.
        host.startListening()
        return host.createView(activity, id, info).also {
            PaddingTopModifier(config, config.topOffset ?: 0).applyTo(ViewTarget(it))
            // The width is what loadConfig reports now; the height wraps the widget's content.
            it.layoutParams = FrameLayout.LayoutParams(loadConfig().width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
            it.setOnLongClickListener {
                dialogs.newDialogBuilder(false, null, WidgetFillScreenDialog(config.fillScreen, this, config))
                true
            }
            view = it
        }
    }

    /**
     * The bundle is a copy of base, so the caller's bundle is left unchanged. At density 3, 984 px
     * becomes 328 dp.
     */
    private fun sizeOptions(spec: LayoutSpec, base: Bundle?) = Bundle(base ?: Bundle()).apply {
        val density = context.resources.displayMetrics.density
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, (spec.width / density).toInt())
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, (spec.width / density).toInt())
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, (spec.height / density).toInt())
    }

    companion object {
        /**
         * Gives the bound home widget of the request's provider the room the home screen has now; a widget that is
         * not bound (or of another provider) cannot be refreshed.
         */
        fun refreshWithOptions(manager: WidgetManager, request: WidgetRequest, config: SwapWidgetConfig): SwapWidgetConfig {
            val info = manager.appWidgetManager.getAppWidgetInfo(config.appWidgetId)
            // Also thrown when the bound widget belongs to a different provider than the one
            // requested.
            if (info == null || info.provider != request.info.provider) {
                throw WidgetCreationException("No widget of ${request.info.provider} is bound")
            }
            manager.appWidgetManager.updateAppWidgetOptions(config.appWidgetId, manager.sizeOptions(manager.loadConfig(), null))
            return config
        }

        const val HOST_ID = 1024
        const val SIDE_MARGIN_DP = 16
        /**
         * These are stored preference keys; renaming one loses the saved value.
         */
        const val KEY_WIDGET_ID = "dralalio.launcher.key.WIDGET_ID"
        const val KEY_FILL_SCREEN = "dralalio.launcher.key.WIDGET_FILL_SCREEN"
        const val KEY_SWAP_CLOCK = "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET"
    }
}
