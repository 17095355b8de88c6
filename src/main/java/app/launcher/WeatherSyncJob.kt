package app.launcher

/**
 * Requests a weather sync with false as the only argument.
 */
internal suspend fun weatherSyncJob(owner: WeatherHolder) {
    val detailManager = owner.views.value
    detailManager.syncWeather(false)
}
