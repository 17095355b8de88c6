package app.launcher

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The launcher's theme choice: whether black is used as the dark theme, and the label of that
 * option in the current language.
 */
class ThemeManager(private val context: Context, private val preferences: SharedPreferences) {
    /**
     * Copy-on-write, so a listener may add another while the list is being run, without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<Runnable>()

    /** The labels of the theme options, read from the resources of the last refresh. */
    var labels: List<String> = emptyList()
        private set

    /** The theme can be chosen by the user only where the system has a dark theme (Android 10). */
    val isEditable: Boolean
        get() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

    fun addListener(listener: Runnable) {
        // addIfAbsent keeps each listener once, so adding it twice does not run it twice.
        listeners.addIfAbsent(listener)
    }

    /** Back to the default theme: the stored choice is dropped and the listeners are told. */
    fun reset() {
        // Removing the key makes readers fall back to their default.
        preferences.edit { remove(KEY_BLACK_AS_DARK_THEME) }
        listeners.forEach { it.run() }
    }

    /** Reads the option labels again from [context]'s resources; listeners hear of it when [triggerRefresh]. */
    fun refreshLabels(context: Context, triggerRefresh: Boolean) {
        val resources = context.resources
        // Read from the context passed in, not the stored one, so a changed language shows.
        labels = listOf(resources.getString(dralalio.launcher.R.string.pref_use_black_as_dark_theme))
        if (triggerRefresh) listeners.forEach { it.run() }
    }

    companion object {
        const val KEY_BLACK_AS_DARK_THEME = "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME"
    }
}
