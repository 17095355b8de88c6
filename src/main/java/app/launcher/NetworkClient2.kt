package app.launcher

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The account server's client for deep links: e-mail sign-in and the orders sync. The code names no
 * server: its address is the setting KEY_ACCOUNT_SERVER; without it every call fails.
 */
class NetworkClient2(private val preferences: SharedPreferences, private val client: OkHttpClient) {

    suspend fun signIn(email: String, code: String): Boolean =
        post("sign-in", FormBody.Builder().add("email", email).add("code", code).build())

    suspend fun syncOrders(): Boolean = post("orders", FormBody.Builder().build())

    /** Held by the call that is waiting for the server; calls run one at a time. */
    private val calls = Mutex()

    /** Waits until no call to the account server is running (a sign-in or an orders sync that a link started). */
    suspend fun awaitTile() = calls.withLock { }

    /**
     * The lock covers the whole request, so awaitTile returns only after a running call has ended.
     */
    private suspend fun post(path: String, body: FormBody): Boolean = calls.withLock {
        withContext(Dispatchers.IO) {
            // The server address is read on every call, so a changed setting applies to the next
            // one.
            val server = preferences.getString(KEY_ACCOUNT_SERVER, null) ?: return@withContext false
            try {
                // use closes the response. Any status outside 200–299 gives false.
                client.newCall(Request.Builder().url("$server/$path").post(body).build()).execute().use { it.isSuccessful }
            } catch (e: IOException) {
                false
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }

    companion object {
        const val KEY_ACCOUNT_SERVER = "dralalio.launcher.key.ACCOUNT_SERVER"
    }
}
