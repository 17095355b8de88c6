package app.launcher

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * The custom font: a font file in the app's files, named by the CUSTOM_FONT_NAME setting, in which the home
 * screen's text is drawn. FontUpdateJob applies each FontEvent to it.
 */
class FontController(
    private val context: Context,
    private val preferences: SharedPreferences,
    val actionHandler: PreferenceHost,
    val priority: CoroutineScope,
) {
    /** The custom-font setting: a font file is drawn only while it is on. */
    fun interface Host {
        /**
         * Checked before a custom font file is drawn.
         */
        fun isEnabled(): Boolean
    }

    /**
     * The setting's presence alone turns the custom font on; its value is not read.
     */
    val host = Host { preferences.contains(KEY_CUSTOM_FONT_NAME) }
    /**
     * -1 until setVersion is first called.
     */
    private var currentVersion = -1
    val version: Int get() = currentVersion
    var typeface: Typeface? = null
        private set
    private var root: View? = null

    fun setVersion(version: Int) {
        currentVersion = version
    }

    /** Draws the text under root in the custom font, once its file has been read. */
    fun attach(root: View) {
        this.root = root
        val file = File(context.filesDir, FONT_FILE)
        // Without the file nothing is read. The read runs in the priority scope, so attach returns
        // before the font is applied.
        if (file.exists()) priority.launch { FontUpdateJob(FontEvent.FileReady(file), this@FontController)() }
    }

    fun applyTypeface(file: File, typeface: Typeface) {
        // Stores the typeface, then redraws the text under the root.
        this.typeface = typeface
        onLayoutRequested()
    }

    /** Sets the current typeface on the text views under the root and lays them out again. */
    fun onLayoutRequested() {
        // Before attach there is no root, and nothing is redrawn.
        val view = root ?: return
        applyTo(view)
        view.requestLayout()
    }

    private fun applyTo(view: View) {
        // A null typeface puts a TextView back on the default font.
        if (view is TextView) view.typeface = typeface
        // Walks every child, so nested text views get the font too.
        if (view is ViewGroup) for (i in 0 until view.childCount) applyTo(view.getChildAt(i))
    }

    /** Drops the custom font (its file and setting), as VersionMigration does; the text goes back to the default font. */
    fun dropFont() {
        // Deletes the file, then the setting, then redraws in the default font. A missing file
        // makes the delete a no-op.
        File(context.filesDir, FONT_FILE).delete()
        preferences.edit().remove(KEY_CUSTOM_FONT_NAME).apply()
        typeface = null
        onLayoutRequested()
    }

    companion object {
        const val KEY_CUSTOM_FONT_NAME = "dralalio.launcher.key.CUSTOM_FONT_NAME"
        const val FONT_FILE = "launcher_font.ttf"

        /** The typeface in the file, or null when it cannot be read. */
        @JvmStatic
        fun loadTypeface(file: File): Typeface? = try {
            // Typeface.createFromFile throws a RuntimeException for a missing or unreadable font
            // file.
            Typeface.createFromFile(file)
        } catch (e: RuntimeException) {
            // Returns null instead of throwing, so a bad file leaves the text in the default font.
            null
        }
    }
}
