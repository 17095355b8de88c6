package app.launcher

/** The weather location and its settings, as the weather sync reads and the location sheet writes them. */
interface LocationUpdates {
    fun clearLocation()
    val savedLocation: SavedLocation?
    val isDynamicLocation: Boolean
    val isWeatherEnabled: Boolean
    val locationTimestamp: Long
    val language: String?
    suspend fun clearLanguage()
    val usesMetricUnits: Boolean
    fun setDynamicLocation(isDynamic: Boolean)
    fun saveLocation(latitude: Double, longitude: Double, name: String?)
    fun clearStaticLocation()
    val needsLocation: Boolean
    /**
     * Never null, unlike language, which may be unset.
     */
    fun getResolvedLanguage(): String
}
