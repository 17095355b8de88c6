package app.launcher

/** A source of web search suggestions; urlTemplate opens a suggestion (one %s for the text). */
interface SearchEngine {
    val id: String
    val urlTemplate: String

    /**
     * Suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun fetch(query: String): List<String>
}
