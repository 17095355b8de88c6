/*
 * Asks the holder's current views value to sync weather, passing false.
 */
package app.launcher

internal suspend fun weatherSyncJob(owner: WeatherHolder) {
    owner.views.value.syncWeather(false)
}
