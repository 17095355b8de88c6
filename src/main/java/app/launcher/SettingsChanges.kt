package app.launcher

import android.content.SharedPreferences

/** Tells its listeners when a setting changes. */
class SettingsChanges(private val preferences: SharedPreferences) {
    interface Listener {
        fun onSettingsChanged()
    }

    /**
     * Keeps strong references to the wrappers, so each one lives as long as this object.
     */
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    fun addListener(listener: Listener) {
        // The preferences hold their listeners weakly; this list keeps them.
        val each = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> listener.onSettingsChanged() }
        listeners.add(each)
        preferences.registerOnSharedPreferenceChangeListener(each)
    }
}
