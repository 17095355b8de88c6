package app.launcher

import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable
import dralalio.launcher.savesystem.Database
import java.text.Normalizer

/**
 * Collects the search terms of one launcher entry (ShortcutSetupCoroutine): its labels, its activity's names and
 * ":CAMERA"-style tags. Not android.content.pm.ShortcutManager.
 */
class ShortcutManager(val context: Context, val resolver: Resolver) {
    /** The terms of the entry in hand; cleared at the start of each entry. */
    val pendingShortcuts = ArrayList<CharSequence>()

    /** The App row the terms belong to, when the entry is a stored activity. */
    var itemId: Int? = null
        private set

    /** The package whose labels the terms hold. */
    var packageName: String? = null
        private set

    /** The entry's icon, loaded with its terms. */
    var icon: Drawable? = null
        private set

    /** A shortcut pinned through LauncherApps: the ":SHORTCUT" tag. */
    fun addShortcutFromPin() {
        pendingShortcuts.add(":SHORTCUT")
    }

    /** The label, and with [plainForm] also the label without accents where that differs. */
    fun addLabel(label: CharSequence, plainForm: Boolean) {
        pendingShortcuts.add(label)
        if (plainForm) {
            // NFD splits accents into combining marks (\p{Mn}), which are then dropped: "Café"
            // gives "Cafe".
            val plain = Normalizer.normalize(label, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
            // Added only when it differs, so a label without accents is not listed twice.
            if (plain != label.toString()) pendingShortcuts.add(plain)
        }
    }

    /** A stored activity: its App row and, as terms, its package name and the simple name of its class. */
    fun addShortcut(id: Int, packageName: String, className: String, plainForm: Boolean) {
        itemId = id
        addLabel(packageName, plainForm)
        // Only the part after the last dot: "com.app.MainActivity" gives "MainActivity"; a name
        // without dots stays whole.
        addLabel(className.substringAfterLast('.'), plainForm)
    }

    /** The tag when the bit is set in the flags. */
    fun addFlagIfSet(flags: Long, bit: Long, tag: String) {
        // Every bit of [bit] must be set: flags 0b0110 with bit 0b0010 add the tag, with 0b1001
        // they do not.
        if ((flags and bit) == bit) pendingShortcuts.add(tag)
    }

    fun loadAndStoreIcon(item: ActionContext) {
        icon = item.getIcon(context)
    }

    fun refreshLabel(packageName: String) {
        this.packageName = packageName
    }

    /** The App row of an activity in the launcher's own profile. */
    class Resolver(private val database: Database, private val settings: Settings2) {
        /**
         * null when the activity has no App row in the current profile.
         */
        fun resolveId(component: ComponentName): Int? =
            database.appDao().find(settings.currentProfile(), component.packageName, component.className)?.id
    }
}
