package app.launcher

/** Suggestions made on the device: none are fetched, the query opens in the configured engine. */
class LocalSuggestEngine(val searchEngines: SearchEngines) : SearchEngine {
    override val id = "local"
    override val urlTemplate: String
        get() = searchEngines.searchUrl

    /**
     * Always empty, without suspending or fetching.
     */
    override suspend fun fetch(query: String): List<String> = emptyList()
}
