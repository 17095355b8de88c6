package app.launcher

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import java.lang.ref.WeakReference

/**
 * The clock header's location sheet: it finds where the device is, shows the place and fetches its weather
 * (LocationWeatherUpdater); without the location permission it asks for it first.
 */
object WeatherLocationSheet {
    @JvmStatic
    fun show(activity: BaseLauncherActivity, dialogs: ConfigStore2, weather: WeatherViewModel) {
        // The permission is checked once, when the sheet is built; the updater learns whether it
        // is missing.
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // The activity is held weakly, so the updater does not keep it alive.
        val updater = LocationWeatherUpdater(weather, WeakReference(activity), !granted, true)
        dialogs.newDialogBuilder(false, null) { content ->
            (content as DialogContent).setTitleRes(R.string.weather_location_title)
            content.setLoadingLocation { view ->
                // The sheet opens fully while the place is looked up (ViewToggleContinuation).
                @Suppress("UNCHECKED_CAST")
                (ViewToggleContinuation(this, null) as suspend SimpleSheetDialog.(View) -> Unit)(this, view)
                // This starts only after the toggle block returns.
                updater(this, view)
            }
        }
    }
}
