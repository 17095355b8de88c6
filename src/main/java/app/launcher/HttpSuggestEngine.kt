/*
 * Fetches search suggestions over HTTP: the URL-encoded query is put into the suggestions address
 * template with String.format, the request runs on the IO dispatcher, and the answer's second JSON
 * element is read as the list.
 */
package app.launcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.net.URLEncoder

/**
 * Asks the configured engine's suggestion address; the answer is the OpenSearch suggestion form,
 * ["query", ["suggestion", ...]].
 */
class HttpSuggestEngine(val searchEngines: SearchEngines, val httpClient: OkHttpClient) : SearchEngine {
    override val id = "http"
    override val urlTemplate: String
        get() = searchEngines.searchUrl

    override suspend fun fetch(query: String): List<String> {
        // With no suggestions address configured, no request is made and the list is empty.
        val template = searchEngines.suggestionsUrl ?: return emptyList()
        val request = Request.Builder().url(template.format(URLEncoder.encode(query, "UTF-8"))).build()
        return withContext(Dispatchers.IO) {
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use emptyList<String>()
                // A missing body parses as an empty array, and a missing or non-array second
                // element gives no suggestions.
                val list = JSONArray(response.body?.string() ?: "[]").optJSONArray(1) ?: JSONArray()
                List(list.length()) { list.getString(it) }
            }
        }
    }
}
