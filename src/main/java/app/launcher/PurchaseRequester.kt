/*
 * Runs one JSON request to the shop server on the IO dispatcher. The caller's serializer encodes
 * the request object, which is POSTed to the server. The other serializer decodes the response
 * body into the result.
 */
package app.launcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts a purchase request as JSON to the shop server and reads its JSON answer. */
object PurchaseRequester {
    /**
     * Fields the server sends that the response type lacks are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun <Q, R> create(
        client: OkHttpClient,
        path: String,
        request: Q,
        requestSerializer: SerializationStrategy<Q>,
        responseSerializer: DeserializationStrategy<R>,
        baseUrl: String,
        profileId: String
    ): R = withContext(Dispatchers.IO) {
        // trimEnd leaves one slash between base and path when the path starts with one: "host/"
        // and "/buy" give "host/buy".
        val call = Request.Builder()
            .url(baseUrl.trimEnd('/') + path)
            .header("X-Profile-Id", profileId)
            .post(json.encodeToString(requestSerializer, request).toRequestBody("application/json".toMediaType()))
            .build()
        // execute blocks, hence the IO dispatcher; use closes the response even when decoding
        // throws, and a response with no body throws.
        client.newCall(call).execute().use { response ->
            json.decodeFromString(responseSerializer, response.body!!.string())
        }
    }
}
