package app.launcher

/** Web suggestions turned off: only the typed query is offered. */
class NoSuggestEngine : SearchEngine {
    override val id = "none"
    /**
     * The query is substituted with nothing around it.
     */
    override val urlTemplate = "%s"

    /**
     * Never calls the network and always returns an empty list.
     */
    override suspend fun fetch(query: String): List<String> = emptyList()
}
