package app.launcher

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONException

/**
 * The app's remote settings. As Firebase Remote Config does, it keeps the values of the last fetch
 * apart from the active ones, as strings, and refreshWidget activates them. No config server is
 * set for this app, so nothing is fetched: every getter returns null for a key never fetched, and
 * each caller falls back to its own default.
 */
class RemoteConfig(context: Context) {
    private val active: SharedPreferences = context.getSharedPreferences("remote_config_active", Context.MODE_PRIVATE)
    private val fetched: SharedPreferences = context.getSharedPreferences("remote_config_fetched", Context.MODE_PRIVATE)
    private val listeners = ArrayList<CompletionListener>()

    /**
     * Kept among the active values under its own key, so refreshWidget leaves it alone; false
     * until set.
     */
    var isEnabled: Boolean
        get() = active.getBoolean(KEY_ENABLED, false)
        set(value) = active.edit().putBoolean(KEY_ENABLED, value).apply()

    /** Makes the last fetched values the active ones. */
    fun refreshWidget() {
        // Only String values are copied; active keys missing from the fetch keep their old value.
        val values = fetched.all
        if (values.isNotEmpty()) {
            val editor = active.edit()
            for ((key, value) in values) {
                if (value is String) editor.putString(key, value)
            }
            editor.apply()
        }
        // Listeners hear even when nothing was fetched. Iterating a copy lets a listener add
        // another while being told, without a ConcurrentModificationException.
        for (listener in ArrayList(listeners)) listener.onComplete()
    }

    /** [listener] hears each time the fetched values are activated. */
    fun addListener(listener: CompletionListener) {
        // Adding the same listener twice has no effect.
        if (listener !in listeners) listeners.add(listener)
    }

    /** The value as its type: a stored "true" or "false" is a Boolean (flags such as allow_wellbeing_opt_in_prompt), any other a String. */
    fun getValue(key: String): Any? = getString(key).let { if (it == "true" || it == "false") it.toBoolean() else it }

    fun getString(key: String): String? = active.getString(key, null)

    /**
     * " 42 " gives 42; a missing key or a non-number gives null.
     */
    fun getLong(key: String): Long? = getString(key)?.trim()?.toLongOrNull()

    /**
     * A blank value is false; an unknown word such as "maybe" is null, so the caller's default
     * applies.
     */
    fun getBoolean(key: String): Boolean? = when (getString(key)?.trim()?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> null
    }

    /**
     * Elements that are not integers are dropped: ["1","x","3"] gives [1, 3]. default is used only
     * when the key is missing or not a JSON array.
     */
    fun getIntList(key: String, default: List<Int>?): List<Int>? =
        getStringList(key, null)?.mapNotNull { it.trim().toIntOrNull() } ?: default

    fun getStringList(key: String, default: List<String>?): List<String>? {
        val value = getString(key) ?: return default
        return try {
            // A value that is not a JSON array gives default.
            val array = JSONArray(value)
            List(array.length()) { array.getString(it) }
        } catch (e: JSONException) {
            default
        }
    }

    /**
     * Same as getStringList.
     */
    fun getList(key: String, default: List<String>?): List<String>? = getStringList(key, default)

    private companion object {
        const val KEY_ENABLED = "dralalio.launcher.key.REMOTE_CONFIG_ENABLED"
    }
}
