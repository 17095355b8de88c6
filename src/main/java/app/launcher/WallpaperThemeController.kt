/*
 * Keeps the launcher's wallpaper-derived palette, text-colour mode and night mode in line with the
 * wallpaper and the stored preferences, and maps that state to style resources. Construction
 * restores or derives a palette from preferences, sets the night mode and dark-text flag,
 * registers the controller with preferences, the profile listener and the session store, and
 * starts an initializer on the IO dispatcher. Wallpaper changes arrive through
 * onWallpaperColorsChanged or onWallpaperBroadcast and end in updateWallpaper. That method
 * persists the new palette and flags, refreshes night mode and dark text, publishes the palette
 * through colorsState and tells every Throttle listener. It may also notify the repository or
 * restart the active non-home activity. The style getters read useMaterialYou,
 * useBlackAsDarkTheme, darkText and the palette's colour family to pick a theme, while listeners
 * and pendingChange are shared between coroutine callbacks and the main thread.
 */
package app.launcher

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.IBinder
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.core.app.ActivityCompat
import android.content.res.Configuration
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives the profile listener and session store only to register with them in init, so they are
 * constructor parameters and not properties.
 */
class WallpaperThemeController(
    private val scope: CoroutineScope,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val repository: Codec,
    private val wallpaperSource: WallpaperSource,
    profileChangeListener: ProfileChangeListener,
    sessionStore: SessionStore
) : SharedPreferences.OnSharedPreferenceChangeListener,
    KoinComponent,
    ProfileChangeListener.Observer,
    Throttle,
    SessionStore.Observer {

    /**
     * Read from preferences in init and returned by isUseMaterialYou, which the style getters
     * consult through the theme resolver.
     */
    private var useMaterialYou: Boolean = false
    private var useBlackAsDarkTheme: Boolean = false
    /**
     * Stays null until the first onPendingChange call. Until then readPendingChange returns null
     * and no toggle can be reported.
     */
    private var pendingChange: AtomicBoolean? = null
    /**
     * Resolved text colour of the home screen: updateDarkTextMode derives it from the dark-text
     * mode and, in automatic mode, from the stored wallpaper flag.
     */
    private var darkText: Boolean
    /**
     * Current palette. getWallpaperPalette reads it, getPendingChangeStateFlow hands out the same
     * mutable flow, and updateWallpaper replaces it only when the new palette differs.
     */
    private val colorsState: MutableStateFlow<WallpaperPalette>
    private val wallpaperManager = WallpaperManager.getInstance(context)
    /**
     * Initial value only; onSharedPreferenceChanged keeps it in sync afterwards, and
     * applyShiftOffset reads it on every call.
     */
    private var shiftWallpaper = preferences.getBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false)
    private val themeResolver = ThemeResolver(this)
    // Told on the controller's scope while a home screen adds and removes itself on the main thread.
    private val listeners = CopyOnWriteArrayList<Throttle.Listener>()

    /**
     * Field initialisation order matters here: colorsState must be assigned before anything reads
     * the palette, and darkText must be set before the controller registers itself anywhere a
     * callback could read it.
     */
    init {
        // A stored primary colour of 0 means no palette has been saved yet, so the palette is
        // derived from the context instead.
        val primaryColor = preferences.getInt(
            "dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR",
            0
        )
        // There are three outcomes: no saved colour, a complete saved palette, or a saved primary
        // colour that must be expanded.
        val wallpaperColor = if (primaryColor == 0) {
            WallpaperPalette.fromContext(context)
        } else {
            val titleTextColor = preferences.getInt(
                "dralalio.launcher.key.WALLPAPER_PRIMARY_TITLE_TEXT_COLOR",
                0
            )
            val bodyTextColor = preferences.getInt(
                "dralalio.launcher.key.WALLPAPER_PRIMARY_BODY_TEXT_COLOR",
                0
            )
            val backgroundColor = preferences.getInt(
                "dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_BACKGROUND",
                0
            )
            val largeSurfaceColor = preferences.getInt(
                "dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE",
                0
            )
            val fallbackColorFamily = preferences.getInt(
                "dralalio.launcher.key.WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY",
                0
            )

            // A saved palette is rebuilt directly only when the title, body and background colours
            // are all non-zero. The large-surface colour and fallback family may still be 0.
            when {
                titleTextColor != 0 &&
                        bodyTextColor != 0 &&
                        backgroundColor != 0 ->
                    WallpaperPalette(
                        primaryColor,
                        titleTextColor,
                        bodyTextColor,
                        backgroundColor,
                        largeSurfaceColor,
                        fallbackColorFamily
                    )
                else -> {
                    val darkText = preferences.getBoolean(
                        "dralalio.launcher.key.WALLPAPER_DARK_TEXT",
                        false
                    )
                    val darkBackground = preferences.getBoolean(
                        "dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND",
                        false
                    )

                    // The two stored booleans are packed into flags with bit 0 for dark text and
                    // bit 1 for dark background. For example, dark text plus dark background gives
                    // 1 or 2 = 3, and dark background alone gives 2.
                    var wallpaperColor = WallpaperPalette.fromPreferences(
                        context,
                        primaryColor,
                        (if (darkText) 1 else 0) or
                                (if (darkBackground) 1 shl 1 else 0)
                    )

                    // If the palette cannot be built from the primary colour, it falls back to the
                    // context. Otherwise the expanded palette is written back through writeTo so
                    // it is persisted.
                    if (wallpaperColor == null) {
                        wallpaperColor = WallpaperPalette.fromContext(context)
                    } else {
                        preferences.edit {
                            wallpaperColor.writeTo(this)
                        }
                    }
                    wallpaperColor
                }
            }
        }

        colorsState = MutableStateFlow(wallpaperColor)
        useMaterialYou =
            preferences.getBoolean("dralalio.launcher.key.USE_MATERIAL_YOU_COLORS", true)
        useBlackAsDarkTheme = preferences.getBoolean(
            "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME",
            false
        )
        // This placeholder is overwritten two lines below by updateDarkTextMode, which also tells
        // any listeners already present.
        darkText = false

        // Applies the stored background mode to AppCompatDelegate before any activity reads the
        // night setting.
        refreshBackgroundMode()
        updateDarkTextMode(preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0))
        preferences.registerOnSharedPreferenceChangeListener(this)
        profileChangeListener.addListener(this)
        sessionStore.addListener(this)
        // With the experimental flag on, wallpaper changes come through this WallpaperCallback.
        // onWallpaperBroadcast then rejects broadcasts through its check.
        if (FeatureFlags.experimentalDarkTheme) {
            WallpaperEvents.addListener(
                wallpaperManager,
                WallpaperCallback(this)
            )
        }
        // Runs the initializer on the IO dispatcher, so construction does not wait for it.
        scope.launch(Dispatchers.IO, block = WallpaperInitializer(this))
        // Schedules one wallpaper update at startup; the actual work runs later in a coroutine on
        // the controller's scope.
        onWallpaperColorsChanged(false, HomeGate.fromPreferences(preferences))
    }

    override fun isDarkText(): Boolean = darkText

    /**
     * In automatic mode the summary joins the mode label and the currently resolved colour with
     * the concatenation_dot format string. Fixed modes show only their label.
     */
    override fun getDarkTextSummary(): CharSequence {
        val darkTextMode = preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0)
        val title = getDarkTextModeLabel(darkTextMode)

        return if (darkTextMode == 0) {
            val state = context.getString(
                when (darkText) {
                    true -> R.string.text_color_dark
                    else -> R.string.text_color_light
                }
            )
            context.getString(R.string.concatenation_dot, title, state)
        } else {
            title
        }
    }

    /**
     * Picks the theme in three tiers: a plain theme when Material You is off, the Material You
     * pair when the platform supports it, and otherwise a tint chosen by the accent's colour
     * family. Each tier offers a normal and a black variant to selectStyle. Families 0 to 8 are
     * mapped, and any other value throws SwitchCaseException.
     */
    @StyleRes
    override fun getDetailsTheme(): Int =
        when {
            !themeResolver.host.isUseMaterialYou() -> R.style.DetailsTheme
            FeatureFlags.materialYouSupported -> themeResolver.selectStyle(
                R.style.DetailsTheme_MaterialYou,
                R.style.DetailsTheme_MaterialYou_Black
            )

            else -> when (themeResolver.accent().colorFamily) {
                0 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_IndigoTint,
                    R.style.DetailsTheme_IndigoTint_Black
                )

                1 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_OrangeTint,
                    R.style.DetailsTheme_OrangeTint_Black
                )

                2 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_RedTint,
                    R.style.DetailsTheme_RedTint_Black
                )

                3 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_PurpleTint,
                    R.style.DetailsTheme_PurpleTint_Black
                )

                4 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_IndigoTint,
                    R.style.DetailsTheme_IndigoTint_Black
                )

                5 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_LightBlueTint,
                    R.style.DetailsTheme_LightBlueTint_Black
                )

                6 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_TealTint,
                    R.style.DetailsTheme_TealTint_Black
                )

                7 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_LightGreenTint,
                    R.style.DetailsTheme_LightGreenTint_Black
                )

                8 -> themeResolver.selectStyle(
                    R.style.DetailsTheme_YellowTint,
                    R.style.DetailsTheme_YellowTint_Black
                )

                else -> throw SwitchCaseException(themeResolver.accent().colorFamily)
            }
        }

    /**
     * Follows the same three-tier selection as getDetailsTheme but with the settings styles; an
     * unmapped colour family throws SwitchCaseException.
     */
    @StyleRes
    override fun getSettingsTheme(): Int =
        when {
            (!themeResolver.host.isUseMaterialYou()) -> R.style.SettingsTheme
            FeatureFlags.materialYouSupported -> themeResolver.selectStyle(
                R.style.SettingsTheme_MaterialYou,
                R.style.SettingsTheme_MaterialYou_Black
            )

            else -> when (themeResolver.accent().colorFamily) {
                0 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_IndigoTint,
                    R.style.SettingsTheme_IndigoTint_Black
                )

                1 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_OrangeTint,
                    R.style.SettingsTheme_OrangeTint_Black
                )

                2 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_RedTint,
                    R.style.SettingsTheme_RedTint_Black
                )

                3 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_PurpleTint,
                    R.style.SettingsTheme_PurpleTint_Black
                )

                4 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_IndigoTint,
                    R.style.SettingsTheme_IndigoTint_Black
                )

                5 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_LightBlueTint,
                    R.style.SettingsTheme_LightBlueTint_Black
                )

                6 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_TealTint,
                    R.style.SettingsTheme_TealTint_Black
                )

                7 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_LightGreenTint,
                    R.style.SettingsTheme_LightGreenTint_Black
                )

                8 -> themeResolver.selectStyle(
                    R.style.SettingsTheme_YellowTint,
                    R.style.SettingsTheme_YellowTint_Black
                )

                else -> throw SwitchCaseException(themeResolver.accent().colorFamily)
            }
        }

    /**
     * Returns at once: the suspend updateWallpaper runs in a coroutine on the controller's scope,
     * so callers on the main thread are not blocked.
     */
    override fun onWallpaperColorsChanged(
        useMaterialYou: Boolean,
        useBlackAsDarkTheme: Boolean,
        wallpaperColor: WallpaperColors?
    ) {
        scope.launch {
            updateWallpaper(useMaterialYou, useBlackAsDarkTheme, wallpaperColor)
        }
    }

    /**
     * Each tier passes four styles to selectColors: plain, dark text, black, and dark text with
     * black. The dark-text and black-theme state then choose among them. Colour families outside 0
     * to 8 throw SwitchCaseException.
     */
    @StyleRes
    override fun getExtrasColors(): Int =
        when {
            (!themeResolver.host.isUseMaterialYou()) -> themeResolver.selectColors(
                R.style.BaseHomeTheme_Extras_Colors,
                R.style.BaseHomeTheme_Extras_Colors_DarkText,
                R.style.BaseHomeTheme_Extras_Colors_Black,
                R.style.BaseHomeTheme_Extras_Colors_DarkText_Black
            )
            FeatureFlags.materialYouSupported -> themeResolver.selectColors(
                R.style.BaseHomeTheme_Extras_Colors_MaterialYou,
                R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou,
                R.style.BaseHomeTheme_Extras_Colors_MaterialYou_Black,
                R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou_Black
            )

            else -> when (themeResolver.accent().colorFamily) {
                0 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_IndigoTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint,
                    R.style.BaseHomeTheme_Extras_Colors_IndigoTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint_Black
                )

                1 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_OrangeTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_OrangeTint,
                    R.style.BaseHomeTheme_Extras_Colors_OrangeTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_OrangeTint_Black
                )

                2 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_RedTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_RedTint,
                    R.style.BaseHomeTheme_Extras_Colors_RedTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_RedTint_Black
                )

                3 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_PurpleTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_PurpleTint,
                    R.style.BaseHomeTheme_Extras_Colors_PurpleTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_PurpleTint_Black
                )

                4 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_IndigoTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint,
                    R.style.BaseHomeTheme_Extras_Colors_IndigoTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint_Black
                )

                5 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_LightBlueTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightBlueTint,
                    R.style.BaseHomeTheme_Extras_Colors_LightBlueTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightBlueTint_Black
                )

                6 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_TealTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_TealTint,
                    R.style.BaseHomeTheme_Extras_Colors_TealTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_TealTint_Black
                )

                7 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_LightGreenTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightGreenTint,
                    R.style.BaseHomeTheme_Extras_Colors_LightGreenTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightGreenTint_Black
                )

                8 -> themeResolver.selectColors(
                    R.style.BaseHomeTheme_Extras_Colors_YellowTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_YellowTint,
                    R.style.BaseHomeTheme_Extras_Colors_YellowTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_YellowTint_Black
                )

                else -> throw SwitchCaseException(themeResolver.accent().colorFamily)
            }
        }

    override fun isUseMaterialYou(): Boolean = useMaterialYou

    override fun isBlackAsDarkTheme(): Boolean =
        useBlackAsDarkTheme

    override fun getWallpaperPalette(): WallpaperPalette =
        colorsState.value

    /**
     * Tries the dedicated wallpaper picker app first and falls back to a system chooser if that
     * app is missing, disabled or fails to start.
     */
    override fun openWallpaperPicker(view: View) {
        // This early exit only happens when the feature flag is on; with the flag off, an
        // unsupported wallpaper still reaches the intent launch.
        if (FeatureFlags.showDarkTextOption && !wallpaperManager.isWallpaperSupported) {
            ErrorReporter.showMessage(context, R.string.error_wallpaper_not_supported)
            return
        }
        val intent = Intent(Intent.ACTION_SET_WALLPAPER)
        intent.putExtra("com.android.launcher3.WALLPAPER_OFFSET",
            if (StringUtils.wallpaperOffsetEnabled) 1 else 0)
        intent.putExtra("com.android.launcher3.WALLPAPER_FLAVOR", "focus_wallpaper")

        // The picker is used only if the package exists and is enabled. A NameNotFoundException or
        // a disabled app sends control to the chooser.
        var usePickerApp = true
        try {
            val info = context.packageManager.getApplicationInfo(
                "com.google.android.apps.wallpaper",
                0
            )
            if (!info.enabled) {
                usePickerApp = false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            usePickerApp = false
        }

        if (usePickerApp) {
            intent.setPackage("com.google.android.apps.wallpaper")

            // The activity is started from a non-activity context, which needs
            // FLAG_ACTIVITY_NEW_TASK. The remaining flags put the picker in a fresh task that
            // returns to home.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            intent.sourceBounds = viewBoundsOnScreen(view)

            // Uses options built from the view when possible and default options otherwise.
            val optionsBundle = LaunchOptions.makeOptions(view)
                ?: LaunchOptions.makeDefault(context)

            var launched = true
            // Any failure to start the picker is caught, and control falls through to the chooser
            // instead of the error being reported.
            try {
                context.startActivity(intent, optionsBundle)
            } catch (e: Exception) {
                launched = false
            }

            if (launched)
                return
        }

        // The chooser wraps the same intent and gets only FLAG_ACTIVITY_NEW_TASK, because setFlags
        // replaces the chooser's flags.
        val intentChooser = Intent.createChooser(
            intent,
            context.getString(R.string.pref_wallpapers)
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val optionsBundle =
            LaunchOptions.makeDefault(context)

        // A missing handler is shown to the user as a message; any other failure is only logged.
        try {
            context.startActivity(intentChooser, optionsBundle)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.showMessage(context, R.string.error_app_not_available)
        } catch (e: Exception) {
            ErrorReporter.logError(context, e)
        }
    }

    /**
     * Returns the same flow that backs getWallpaperPalette, so a value written by a caller is what
     * getWallpaperPalette returns next.
     */
    override fun getPendingChangeStateFlow(): MutableStateFlow<WallpaperPalette> {
        return colorsState
    }

    /**
     * Maps the stored background mode to an AppCompat night mode. Mode 1 is always light and mode
     * 2 is always dark. Modes 0 and 3 follow the stored wallpaper dark-background flag, and any
     * other mode throws SwitchCaseException before the night mode is changed.
     */
    fun refreshBackgroundMode() {
        val mode = preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0)

        val bgMode = when (mode) {
            0, 3 -> {
                // Mode 3 always honours the wallpaper flag. Mode 0 honours it only without system
                // dark support. For example, mode 3 with a dark wallpaper gives MODE_NIGHT_YES,
                // while mode 0 with system dark support ends in follow-system or no.
                if ((!FeatureFlags.systemDarkSupported || mode == 3) &&
                    preferences.getBoolean("dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND", false)
                ) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else if (FeatureFlags.forceLightTheme) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            }
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> throw SwitchCaseException(mode)
        }

        // This is a process-wide default that AppCompat applies to its activities; it is not
        // stored per activity.
        AppCompatDelegate.setDefaultNightMode(bgMode)
    }

    /**
     * Mode 0 has three possible labels depending on the feature flags. System dark support takes
     * priority over forceLightTheme. Unknown modes throw SwitchCaseException.
     */
    fun getBackgroundModeLabel(darkBackgroundMode: Int): CharSequence =
        context.getText(
            when (darkBackgroundMode) {
                1 -> R.string.background_color_light
                2 -> R.string.background_color_dark
                3 -> R.string.background_color_hybrid
                0 -> {
                    if (FeatureFlags.systemDarkSupported)
                        R.string.background_color_system
                    else if (FeatureFlags.forceLightTheme)
                        R.string.background_color_hybrid
                    else
                        R.string.background_color_automatic
                }
                else -> throw SwitchCaseException(darkBackgroundMode)
            }
        )

    override fun getBackgroundSummary(): CharSequence {
        val themeTitle = getBackgroundModeLabel(
            preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0)
        )

        // When the black theme is on, its label is appended to the mode title with the
        // concatenation_dot format.
        return if (useBlackAsDarkTheme) {
            context.getString(
                R.string.concatenation_dot, themeTitle,
                context.getText(R.string.pref_use_black_as_dark_theme)
            )
        } else {
            themeTitle
        }
    }

    /**
     * Fills the option sheet with one tile for each of modes 0, 1 and 2 and marks the stored mode
     * as selected. closeOnSelection is false, so the sheet stays open after a choice.
     */
    override fun bindDarkTextOptions(prefManager: ConfigStore2) {
        val selected = preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0)

        prefManager.collect<Int> {
            it.title = context.getText(R.string.pref_on_wallpaper_color_mode)

            for (mode in
            listOf(0, 1, 2)
            ) {
                it.addTile(2, mode, getDarkTextModeLabel(mode), null, null, null, mode == selected, true)
            }

            // The callback receives the mode selected when the sheet was built and a reference
            // back to this controller.
            it.selectionCallback = SelectionCallback(selected, this@WallpaperThemeController)
            it.closeOnSelection = false
        }
    }

    /**
     * Only the shift-wallpaper key is handled. Other keys, and a null key, leave all state
     * unchanged.
     */
    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences,
        key: String?
    ) {
        if (key == "dralalio.launcher.key.SHIFT_WALLPAPER") {
            shiftWallpaper = preferences.getBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false)
        }
    }

    /**
     * Mode 0 follows the stored wallpaper dark-text flag, mode 1 forces light and mode 2 forces
     * dark. Any other mode throws SwitchCaseException before darkText is changed.
     */
    fun updateDarkTextMode(darkTextMode: Int) {
        val newDarkText = when (darkTextMode) {
            0 -> preferences.getBoolean(
                "dralalio.launcher.key.WALLPAPER_DARK_TEXT",
                false
            )

            1 -> false
            2 -> true
            else -> throw SwitchCaseException(darkTextMode)
        }

        darkText = newDarkText

        // Listeners are told on every call, even when the resolved value did not change.
        for (listener in listeners) {
            listener.onDarkTextChanged()
        }
    }

    /**
     * Maps modes 0 to 2 to their text labels; any other value throws SwitchCaseException.
     */
    fun getDarkTextModeLabel(darkTextMode: Int): CharSequence =
        context.getText(
            when (darkTextMode) {
                0 -> R.string.text_color_automatic
                1 -> R.string.text_color_light
                2 -> R.string.text_color_dark
                else -> throw SwitchCaseException(darkTextMode)
            }
        )

    /**
     * Sends a tap command to the wallpaper at the given point, with a z value of 0 and no extras.
     */
    override fun sendWallpaperTap(token: IBinder, point: Point) {
        wallpaperManager.sendWallpaperCommand(
            token, WallpaperManager.COMMAND_TAP, point.x,
            point.y, 0, null
        )
    }

    /**
     * Reacts to a system wallpaper change or a third-party artwork-change broadcast; any other
     * action is ignored.
     */
    override fun onWallpaperBroadcast(intent: Intent, action: String?) {
        when (action) {
            Intent.ACTION_WALLPAPER_CHANGED, "com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED" -> {
                // If the experimental flag is on, init registered a WallpaperCallback instead, and
                // this check throws IllegalStateException.
                check(!FeatureFlags.experimentalDarkTheme)
                onWallpaperColorsChanged(true)
            }
        }
    }

    /**
     * Syncs two preferences from the modes that fetchModes returns. An entry of -1 turns the black
     * theme on; the first other entry becomes the background mode. For example, entries [2, -1]
     * with a stored mode of 0 turn the black theme on, store mode 2 and switch to MODE_NIGHT_YES.
     */
    @Suppress("DEPRECATION")
    override suspend fun onActivityReady(
        configStore: ConfigStore2,
        activity: BaseLauncherActivity
    ) {
        val currentMode = preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0)
        val entries =
            configStore.fetchModes(BackgroundModeProvider(currentMode, this))

        // -1 stands for the black-as-dark-theme option
        val hasBlackOption = entries.contains(-1)
        if (hasBlackOption != useBlackAsDarkTheme) {
            if (useBlackAsDarkTheme != hasBlackOption) {
                useBlackAsDarkTheme = hasBlackOption
                preferences.edit { putBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", hasBlackOption) }
            }

            // The activity is recreated only while it shows night mode, because only then does the
            // black variant change what is on screen. The repository is told before the recreate.
            if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                repository.addListener(scope)
                ActivityCompat.recreate(activity)
            }
        }

        // Entries must contain at least one value other than -1; otherwise NoSuchElementException
        // is thrown after the black-theme setting has already been saved.
        val selectedValue = entries.firstOrNull { it.toInt() != -1 }
            ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        // The background mode is written and re-applied only when it differs from the stored one.
        if (currentMode != selectedValue.toInt()) {
            preferences.edit {
                putInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", selectedValue.toInt())
            }
            refreshBackgroundMode()
        }
    }

    /**
     * The list is copy-on-write, so adding or removing a listener while another thread iterates it
     * in updateWallpaper or updateDarkTextMode does not throw.
     */
    override fun addListener(listener: Throttle.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Throttle.Listener) {
        listeners.remove(listener)
    }

    /**
     * A null value throws IllegalArgumentException. The first value only seeds the flag and tells
     * no one. Later calls tell listeners only when the value flips: with false stored, true
     * notifies, and a second true does not.
     */
    override fun onPendingChange(value: Boolean?) {
        require(value != null)
        val current = pendingChange
        if (current != null) {
            if (value != current.getAndSet(value)) {
                for (listener in listeners) {
                    listener.onPendingChangeToggled()
                }
            }
        } else {
            pendingChange = AtomicBoolean().apply { set(value) }
        }
    }

    override fun readPendingChange(): Boolean? = pendingChange?.get()

    /**
     * The horizontal offset is centred when shifting is enabled and at the left edge otherwise,
     * with the vertical offset always centred. Any exception from the call is swallowed.
     */
    override fun applyShiftOffset(token: IBinder) {
        try {
            wallpaperManager.setWallpaperOffsets(
                    token,
                    if (shiftWallpaper) 0.5f else 0f,
                    0.5f
            )
        } catch (ignored: Exception) {}
    }

    /**
     * Recomputes the palette from the current wallpaper with Material You enabled and without
     * forcing.
     */
    override suspend fun refreshWallpaper() =
        updateWallpaper(useMaterialYou = true, forceUpdate = false, wallpaperColor = null)

    /**
     * Returns early when no result can be computed, or when the palette, dark background and dark
     * text all match the current state, so listeners are then not told.
     */
    override suspend fun updateWallpaper(
        useMaterialYou: Boolean,
        forceUpdate: Boolean,
        wallpaperColor: WallpaperColors?
    ) {
        val result = WallpaperUpdate(
            wallpaperManager,
            useMaterialYou,
            wallpaperColor,
            wallpaperSource.homeSource,
            wallpaperSource.lockSource
        ).compute() ?: return
        val colors = result.palette
        val darkBackground = result.darkBackground
        val darkText = result.darkText

        // The palette is compared with the live state, while the two flags are compared with their
        // stored preference values.
        val didPaletteChange = getWallpaperPalette() != colors
        val darkBackgroundChanged = preferences.getBoolean(
            "dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND",
            false
        ) != darkBackground
        val darkTextChanged = preferences.getBoolean(
            "dralalio.launcher.key.WALLPAPER_DARK_TEXT",
            false
        ) != darkText

        if (!didPaletteChange && !darkBackgroundChanged && !darkTextChanged)
            return

        val isPre31 = !FeatureFlags.materialYouSupported
        // A restart is needed only on platforms without Material You, when the palette changed and
        // the update is not forced. When forced, neither a restart nor a notification happens.
        val shouldRestartLauncher = isPre31 && didPaletteChange && !forceUpdate
        val shouldNotifyPaletteChanged =
            (shouldRestartLauncher || darkTextChanged) && !forceUpdate
        // When a restart or notification follows, the write is committed synchronously so the new
        // values are on disk before other components react. Otherwise it is applied
        // asynchronously. For example, on an older platform with a changed palette and no forcing,
        // restart, notify and commit are all true.
        val writeSynchronously = shouldRestartLauncher || shouldNotifyPaletteChanged

        preferences.edit(commit = writeSynchronously) {
            // The palette is always written, even when only a dark flag changed.
            colors.writeTo(this)
            if (darkBackgroundChanged) {
                putBoolean(
                    "dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND",
                    darkBackground
                )
            }
            if (darkTextChanged) {
                putBoolean(
                    "dralalio.launcher.key.WALLPAPER_DARK_TEXT",
                    darkText
                )
            }
        }

        // This runs after the edit, because refreshBackgroundMode and updateDarkTextMode read the
        // values just stored.
        if (darkBackgroundChanged) {
            refreshBackgroundMode()
        }
        if (darkTextChanged) {
            updateDarkTextMode(
                preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0)
            )
        }

        // Listeners are told after the state flow holds the new palette, so anything they read
        // reflects this update.
        if (colors != colorsState.value) {
            colorsState.value = colors
        }

        for (listener in listeners) {
            listener.onWallpaperUpdated()
        }

        if (shouldNotifyPaletteChanged) {
            repository.addListener(scope)
        }

        if (shouldRestartLauncher) {
            // The active activity is held weakly; a null state or a collected reference yields
            // null, and nothing is restarted.
            val activeActivity = (repository.activityState as StateFlow<WeakReference<*>?>).value?.get() as BaseLauncherActivity?
            // A HomeActivity is never restarted here (it builds itself again with the new colours); only another active activity is.
            if (activeActivity != null && activeActivity !is HomeActivity) {
                activeActivity.restartActivity()
            }
        }
    }

    companion object
}
