/*
 * Declares the wallpaper-based theming contract. Callers read the theme flags, styles and palettes
 * through it, and send it wallpaper taps and colour changes. Listener objects are added and
 * removed in pairs; Listener declares callbacks for dark-text, pending-change and wallpaper
 * updates. Several members are suspend functions and must be called from a coroutine.
 */
package app.launcher

import android.app.WallpaperColors
import android.graphics.Point
import android.os.IBinder
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

/** The wallpaper theme controller: the theme follows the wallpaper's colours. */
interface Throttle {
    fun isUseMaterialYou(): Boolean

    /**
     * ThemeResolver picks the black style variant when this is true.
     */
    fun isBlackAsDarkTheme(): Boolean

    /** Applies the wallpaper's colours again; the theme choices default to the current ones. */
    fun onWallpaperColorsChanged(
        useMaterialYou: Boolean = isUseMaterialYou(),
        useBlackAsDarkTheme: Boolean = isBlackAsDarkTheme(),
        wallpaperColor: WallpaperColors? = null
    )

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /**
     * ThemeResolver's selectColors checks this first, and only then the black-theme choice.
     */
    fun isDarkText(): Boolean
    fun getDarkTextSummary(): CharSequence
    fun getDetailsTheme(): Int
    fun getSettingsTheme(): Int
    fun getExtrasColors(): Int
    fun getWallpaperPalette(): WallpaperPalette
    fun openWallpaperPicker(view: View)
    fun getPendingChangeStateFlow(): MutableStateFlow<WallpaperPalette>
    fun getBackgroundSummary(): CharSequence
    fun bindDarkTextOptions(prefManager: ConfigStore2)
    /**
     * TileTouchListener sends the list's window token and the raw screen point of a tap that hit
     * no row and was not a drag.
     */
    fun sendWallpaperTap(token: IBinder, point: Point)
    suspend fun onActivityReady(configStore: ConfigStore2, activity: BaseLauncherActivity)
    fun onPendingChange(value: Boolean?)
    /**
     * Null is a valid answer, alongside true and false.
     */
    fun readPendingChange(): Boolean?
    fun applyShiftOffset(token: IBinder)
    suspend fun refreshWallpaper()
    suspend fun updateWallpaper(useMaterialYou: Boolean, forceUpdate: Boolean, wallpaperColor: WallpaperColors?)

    interface Listener {
        fun onDarkTextChanged()

        fun onPendingChangeToggled()

        fun onWallpaperUpdated()
    }

    /**
     * Java callers cannot use Kotlin default arguments, so perform gives them one call that passes
     * the current choices and a null colour.
     */
    companion object {
        /** Applies the wallpaper's colours with the current theme choices. */
        @JvmStatic
        fun perform(throttle: Throttle) = throttle.onWallpaperColorsChanged()
    }
}
