/*
 * Builds web search suggestions. It picks an engine by the ID stored in preferences and always
 * puts the raw query first. It adds the engine's fetched results unless running in the background
 * or remote config lists that engine as disabled. Finally it drops case-insensitive duplicates and
 * pairs each text with a search URL.
 */
package app.launcher

import android.content.SharedPreferences
import android.net.Uri
import okhttp3.OkHttpClient

class SearchSuggestionsRepository(
    val preferences: SharedPreferences,
    val searchEngines: SearchEngines,
    val httpClient: OkHttpClient,
    val settings: RemoteConfig,
) {
    /**
     * An unknown ID yields null, and fetchSuggestions then returns an empty list.
     */
    fun getEngineById(id: Int): SearchEngine? = when (id) {
        -1 -> NoSuggestEngine()
        0 -> LocalSuggestEngine(searchEngines)
        1 -> HttpSuggestEngine(searchEngines, httpClient)
        else -> null
    }

    suspend fun fetchSuggestions(query: String, isBg: Boolean): List<SuggestionItem> {
        val engineId = preferences.getInt("dralalio.launcher.key.WEB_SEARCH_SUGGESTIONS_ENGINE", -1)
        val engine = getEngineById(engineId) ?: return emptyList()

        val suggestions = mutableListOf(query.toString())
        if (!isBg
            && settings.getList("disabled_web_search_suggestion_engines", null)
                ?.contains(engine.id) != true
        ) {
            suggestions.addAll(engine.fetch(query.toString()))
        }

        // distinctBy keeps the first occurrence, so "Cats" from the query beats an engine's
        // "cats". Text is trimmed and URI-encoded into the engine's URL template.
        return suggestions
            .distinctBy { it.lowercase() }
            .map { text ->
                SuggestionItem(
                    text = text,
                    url = engine.urlTemplate.format(Uri.encode(text.trim()))
                )
            }
    }
}
