package app.launcher

import android.content.SharedPreferences

/** The weather settings the location store reads. */
class WeatherSettings(private val preferences: SharedPreferences) {
    /** Whether the weather follows the device's location. */
    val isDynamicLocation: Boolean
        get() = preferences.getBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false)
}
