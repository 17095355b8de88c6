/*
 * Persists weather settings and the weather location in SharedPreferences, turning device
 * locations and resolved addresses into a stored latitude, longitude and name. Locations arrive
 * through onLocationChanged, which geocodes off the main thread, or through onAddressResolved from
 * the session store this registers with on construction, and both paths end in saveLocation, which
 * stamps the time. Coordinates are kept as floats, and -1 in either one means no location. The
 * weather language is chosen once from the device locales and cached until cleared.
 */
package app.launcher

import android.content.Context
import android.content.SharedPreferences
import android.location.Address
import android.location.Location
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class WeatherLocationStore(
    context: Context,
    preferences: SharedPreferences,
    sessionStore: SessionStore,
    weatherSettings: WeatherSettings,
    geocoder: AddressResolver,
) : LocationUpdates, SessionStore.LocationListener {
    private val context: Context
    private val preferences: SharedPreferences
    private val geocoder: AddressResolver
    private val weatherSettings: WeatherSettings

    init {
        this.context = context
        this.preferences = preferences
        this.weatherSettings = weatherSettings
        this.geocoder = geocoder
        // Registers this store with the session store so that resolved addresses reach
        // onAddressResolved.
        sessionStore.addListener(this)
    }

    override fun onAddressResolved(address: Address) {
        saveLocation(
            address.latitude,
            address.longitude,
            LocationHelper.formatAddress(address)
        )
    }

    /**
     * Geocoding runs on Dispatchers.IO. If the resolver returns null, the coordinates are still
     * saved, with a null name.
     */
    suspend fun resolveLocationName(
        latitude: Double,
        longitude: Double,
    ) {
        val name = withContext(Dispatchers.IO) {
            val address = geocoder.fromLocation(latitude, longitude)
            address?.let(LocationHelper::formatAddress)
        }
        saveLocation(latitude, longitude, name)
    }

    override fun clearLocation() {
        // Storing -1 in both coordinates is the marker that savedLocation reads as no location.
        // The name is also cleared and the timestamp still updated.
        saveLocation(-1.0f, -1.0f, null)
    }

    override suspend fun onLocationChanged(location: Location) {
        resolveLocationName(location.latitude, location.longitude)
    }

    override val savedLocation: SavedLocation?
        get() {
            val latitude = preferences.getFloat(
                KEY_WEATHER_LOCATION_LAT,
                -1.0f
            )
            val longitude = preferences.getFloat(
                KEY_WEATHER_LOCATION_LONG,
                -1.0f
            )
            // Both coordinates must differ from -1 for a location to count. For example, a stored
            // latitude of -1.0 with a longitude of 13.4 returns null.
            return if (latitude != -1.0f && longitude != -1.0f) SavedLocation(
                latitude,
                longitude
            ) else null
        }

    override val isDynamicLocation: Boolean
        get() = preferences.getBoolean(KEY_WEATHER_LOCATION_IS_DYNAMIC, false)

    override val isWeatherEnabled: Boolean
        get() {
            val enabled = preferences.getBoolean(
                KEY_WEATHER_ENABLED,
                false
            )
            // The stored flag alone decides, for a fixed location as for one that follows the device.
            return enabled
        }

    /**
     * This is zero when no location has ever been saved.
     */
    override val locationTimestamp: Long
        get() = preferences.getLong(
            KEY_WEATHER_LOCATION_TIMESTAMP,
            0
        )
    override val language: String?
        get() = preferences.getString(KEY_WEATHER_LANGUAGE, null)

    /**
     * Removing the key makes the next getResolvedLanguage call recompute the language from the
     * device locales.
     */
    override suspend fun clearLanguage() {
        val editor = preferences.edit()
        editor.remove(KEY_WEATHER_LANGUAGE)
        editor.apply()
    }

    override val usesMetricUnits: Boolean
        get() {
            // The default is imperial only when the default locale's country is US, LR or MM. A
            // stored value always overrides it.
            val defaultMetric = !arrayOf("US", "LR", "MM")
                .contains(Locale.getDefault().country)
            return preferences.getBoolean(
                KEY_USE_METRIC_UNITS,
                defaultMetric
            )
        }

    override fun setDynamicLocation(isDynamic: Boolean) {
        PreferenceWriter.putBoolean(preferences, KEY_WEATHER_LOCATION_IS_DYNAMIC, isDynamic)
    }

    /**
     * All four values go through one editor and are applied asynchronously. The timestamp is the
     * save time, not the time the location was measured.
     */
    fun saveLocation(latitude: Float, longitude: Float, name: String?) {
        val editor = preferences.edit()
        editor.putString(KEY_WEATHER_LOCATION_NAME, name)
        editor.putFloat(KEY_WEATHER_LOCATION_LAT, latitude)
        editor.putFloat(KEY_WEATHER_LOCATION_LONG, longitude)
        editor.putLong(KEY_WEATHER_LOCATION_TIMESTAMP, System.currentTimeMillis())
        editor.apply()
    }

    /**
     * The doubles are narrowed to floats before they are stored, so any precision beyond a float's
     * is lost.
     */
    override fun saveLocation(latitude: Double, longitude: Double, name: String?) {
        saveLocation(latitude.toFloat(), longitude.toFloat(), name)
    }

    override fun clearStaticLocation() {
        // Only a stored location that is not dynamic is cleared; a dynamic one is kept.
        val hasStaticLocation = savedLocation != null && !isDynamicLocation
        if (hasStaticLocation) {
            clearLocation()
        }
    }

    // Weather is on but no location has been stored yet.
    override val needsLocation: Boolean
        get() = isWeatherEnabled && savedLocation == null

    override fun getResolvedLanguage(): String {
        val savedLanguage = language
        if (savedLanguage == null) {
            val configuration = context.getResources().configuration
            // From API 24 on, all configured locales are tried in order, with English as the
            // fallback if the list is empty. Older versions offer only the single configuration
            // locale.
            val preferredLocales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = LocaleUtils.toArrayList(configuration.getLocales())
                locales.ifEmpty { listOf(
                    Locale.ENGLISH
                ) }
            } else {
                listOf(configuration.locale)
            }

            var languageCode: String? = null
            // Each preferred locale is checked against the supported codes in order, matching
            // either the bare language or language_country with a lowercased country. For example,
            // locale pt-BR matches "pt" or "pt_br". The first locale that matches anything wins.
            for (locale in preferredLocales) {
                for (supportedCode in SupportedLanguages.getCodes()) {
                    if (supportedCode == locale.language ||
                        supportedCode == locale.language + "_" + locale.country.lowercase(
                            Locale.ROOT
                        )
                    ) {
                        languageCode = supportedCode
                        break
                    }
                }
                if (languageCode != null) {
                    break
                }
            }
            // If no locale matches any supported code, the language falls back to "en".
            if (languageCode == null) {
                languageCode = "en"
            }

            // The chosen code is cached, so later calls return it without checking the locales
            // again.
            val editor = preferences.edit()
            editor.putString(
                KEY_WEATHER_LANGUAGE,
                languageCode
            )
            editor.apply()

            return languageCode
        }
        return savedLanguage
    }

    companion object {
        private const val KEY_WEATHER_ENABLED =
            "dralalio.launcher" + ".key." + "WEATHER_ENABLED"
        private const val KEY_WEATHER_LANGUAGE =
            "dralalio.launcher" + ".key." + "WEATHER_LANGUAGE"
        private const val KEY_WEATHER_LOCATION_IS_DYNAMIC =
            "dralalio.launcher" + ".key." + "WEATHER_LOCATION_IS_DYNAMIC"
        private const val KEY_WEATHER_LOCATION_NAME =
            "dralalio.launcher" + ".key." + "WEATHER_LOCATION_NAME"
        private const val KEY_WEATHER_LOCATION_LAT =
            "dralalio.launcher" + ".key." + "WEATHER_LOCATION_LAT"
        private const val KEY_WEATHER_LOCATION_LONG =
            "dralalio.launcher" + ".key." + "WEATHER_LOCATION_LONG"
        private const val KEY_WEATHER_LOCATION_TIMESTAMP =
            "dralalio.launcher" + ".key." + "WEATHER_LOCATION_TIMESTAMP"
        private const val KEY_USE_METRIC_UNITS =
            "dralalio.launcher" + ".key." + "USE_METRIC_UNITS"
    }
}
