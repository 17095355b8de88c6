package app.launcher

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/** The language the launcher shows: the forced locale of the settings, else the system's. */
class LocaleProvider(private val context: Context, private val preferences: SharedPreferences) {
    /**
     * Volatile so a locale set by update() is seen on other threads; until the first update it is
     * the JVM default.
     */
    @Volatile
    var locale: Locale = Locale.getDefault()
        private set

    /** Reads the locale again, after the settings or the system language changed. */
    fun update() {
        // Any stored tag wins over the system locale, since forLanguageTag does not return null.
        locale = preferences.getString("dralalio.launcher.key.FORCED_LOCALE", null)?.let(Locale::forLanguageTag)
            ?: ConfigurationUtils.localeOf(context.resources.configuration)
    }
}
