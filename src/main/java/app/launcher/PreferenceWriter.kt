package app.launcher

import android.content.SharedPreferences

/** Writes one preference and applies it at once. */
object PreferenceWriter {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        // apply() changes the in-memory value at once and writes to disk in the background; a
        // failed write is not reported.
        preferences.edit().putBoolean(key, value).apply()
    }
}
