/*
 * Fetches a weather forecast over HTTP for the saved location and publishes the current condition
 * and the later hourly points through a StateFlow. Session-store location events and the location
 * sheet's WeatherState both lead to syncWeather. It checks the enabled flag unless forced, then
 * the saved location and the server URL setting. It then fetches and parses JSON on the IO
 * dispatcher. ConditionTimeline turns the forecast into the next condition change. The published
 * value is null before the first fetch completes and after setLoading.
 */
package app.launcher

import android.content.SharedPreferences
import android.location.Location
import dralalio.launcher.backend.model.common.CurrentWeatherDataPoint
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint
import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint
import dralalio.launcher.backend.model.common.WeatherCondition
import dralalio.launcher.backend.model.common.WeatherForecast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The clock header's weather: fetches the forecast for the stored location from the weather server
 * (the setting WEATHER_SERVER_URL) and keeps the current condition and the coming hours.
 */
class WeatherViewModel(
    private val preferences: SharedPreferences,
    private val store: WeatherLocationStore,
    private val scope: CoroutineScope,
    sessionStore: SessionStore,
    /** Where the location sheet gets a fix and its address. */
    val locationSource: LocationSource,
    val hapticController: HapticFeedbackController,
) : SessionStore.LocationListener {

    /** The current condition and the hours after it, in time order. */
    class Weather(@JvmField val current: ConditionChange?, @JvmField val comingHours: List<HourlyWeatherDataPoint>)

    /**
     * Null means there is no forecast to show. Outside readers see it read-only through weather.
     */
    private val state = MutableStateFlow<Weather?>(null)
    val weather: StateFlow<Weather?> get() = state

    /** The location sheet's changes to the weather: a new place is stored and its forecast fetched. */
    inner class WeatherState {
        /** A new place is on its way: the old forecast no longer holds. */
        @Suppress("UNUSED_PARAMETER")
        fun setLoading(animate: Boolean) {
            // Clearing the value hides the previous place's forecast until the new fetch
            // publishes. The animate argument is ignored.
            state.value = null
        }

        /**
         * Both sheet paths force the sync, so the fetch runs even when the store reports weather
         * as disabled.
         */
        fun showAddress(address: android.location.Address) {
            store.onAddressResolved(address)
            syncWeather(true)
        }

        fun showLocationOnly(location: Location) {
            store.saveLocation(location.latitude, location.longitude, null)
            syncWeather(true)
        }
    }

    val weatherState = WeatherState()

    /**
     * The root locale keeps the decimal separator a dot on any device language; for example
     * 48.13743, 11.57549 becomes "48.1374, 11.5755".
     */
    fun formatCoordinates(coordinates: Coordinates): String =
        String.format(java.util.Locale.ROOT, "%.4f, %.4f", coordinates.latitude, coordinates.longitude)

    init {
        // Added after the store, so a new fix is saved before it is synced.
        sessionStore.addListener(this)
    }

    /**
     * Location events sync unforced, so they do nothing while weather is disabled in the store.
     */
    override fun onAddressResolved(address: android.location.Address) {
        syncWeather(false)
    }

    override suspend fun onLocationChanged(location: Location) {
        syncWeather(false)
    }

    /**
     * The force flag skips only the enabled check. A missing location or server URL still ends the
     * sync without touching the state, so any earlier forecast stays published.
     */
    fun syncWeather(force: Boolean) {
        if (!force && !store.isWeatherEnabled) return
        val location = store.savedLocation ?: return
        val server = preferences.getString(KEY_SERVER_URL, null) ?: return
        // The coroutine starts in the injected scope. Only the network call and parsing move to
        // IO, and the state is set back in the scope's own context.
        scope.launch {
            val forecast = withContext(Dispatchers.IO) { fetch(server, location) }
            val now = System.currentTimeMillis()
            val timeline = ConditionTimeline(forecast, now, false)
            // Only hourly points stamped strictly after now are kept, so a point whose timestamp
            // equals now is dropped.
            state.value = Weather(timeline.getNextConditionChange(now), timeline.hourlyPoints.filter { it.timestamp > now })
        }
    }

    private fun fetch(server: String, location: SavedLocation): WeatherForecast {
        // The query is built by plain concatenation. For example, latitude 48.1 and longitude 11.5
        // with metric units give "?lat=48.1&lon=11.5&lang=<language>&units=metric" after the
        // server URL.
        val url = URL(
            server + "?lat=" + location.latitude + "&lon=" + location.longitude +
                "&lang=" + store.getResolvedLanguage() + "&units=" + (if (store.usesMetricUnits) "metric" else "imperial")
        )
        val connection = url.openConnection() as HttpURLConnection
        try {
            // The whole body is read as text before parsing. A non-success HTTP status makes
            // inputStream throw, as does malformed JSON. The finally block still disconnects in
            // every case.
            return parse(JSONObject(connection.inputStream.bufferedReader().readText()))
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Each string must match a WeatherCondition constant name exactly, or valueOf throws
     * IllegalArgumentException. A missing array gives an empty list.
     */
    private fun conditions(array: JSONArray?): List<WeatherCondition> =
        (0 until (array?.length() ?: 0)).map { WeatherCondition.valueOf(array!!.getString(it)) }

    /**
     * A null array gives an empty range, so the non-null assertion is only reached when the array
     * exists.
     */
    private fun <T> items(array: JSONArray?, item: (JSONObject) -> T): List<T> =
        (0 until (array?.length() ?: 0)).map { item(array!!.getJSONObject(it)) }

    /**
     * The current object and its time, temperature and apparentTemperature are required; any of
     * them missing throws JSONException. Precipitation defaults to 0 and conditions to an empty
     * list.
     */
    private fun parse(json: JSONObject): WeatherForecast {
        val current = json.getJSONObject("current").let {
            CurrentWeatherDataPoint(
                it.getLong("time"), it.getDouble("temperature").toFloat(), it.getDouble("apparentTemperature").toFloat(),
                it.optDouble("precipitation", 0.0).toFloat(), conditions(it.optJSONArray("conditions"))
            )
        }
        // The minutely, hourly and daily sections are optional and become empty lists when absent.
        // Inside each entry, time is required.
        return WeatherForecast(
            current,
            items(json.optJSONArray("minutely")) { MinutelyWeatherDataPoint(it.getLong("time"), it.getDouble("precipitation").toFloat()) },
            items(json.optJSONArray("hourly")) {
                HourlyWeatherDataPoint(
                    it.getLong("time"), it.getDouble("temperature").toFloat(), it.getDouble("apparentTemperature").toFloat(),
                    it.optDouble("precipitation", 0.0).toFloat(), it.optDouble("precipitationProbability", 0.0).toFloat(),
                    conditions(it.optJSONArray("conditions"))
                )
            },
            items(json.optJSONArray("daily")) { DailyWeatherDataPoint(it.getLong("time"), conditions(it.optJSONArray("conditions"))) },
        )
    }

    companion object {
        const val KEY_SERVER_URL = "dralalio.launcher.key.WEATHER_SERVER_URL"
    }
}
