package app.launcher

import android.content.SharedPreferences

/**
 * The web search engine the settings name: where a query is opened and where its suggestions are
 * asked for. Each address holds one %s for the query.
 */
class SearchEngines(val preferences: SharedPreferences) {
    val searchUrl: String
        get() = preferences.getString("dralalio.launcher.key.WEB_SEARCH_ENGINE_URL", null) ?: "%s"

    /**
     * It is null when not set, leaving no source of suggestions.
     */
    val suggestionsUrl: String?
        get() = preferences.getString("dralalio.launcher.key.WEB_SEARCH_SUGGESTIONS_URL", null)
}
