package common

import app.launcher.ChangelogEntry
import dralalio.launcher.R

/** The changelog entries of the app, by version name. */
object VersionKeys {
    /**
     * Keyed by exact version name. A version without an entry, such as "8.0.5", looks up null.
     */
    private val entries: Map<String, ChangelogEntry> = mapOf(
        "8.0.4" to ChangelogEntry("8.0.4", R.string.changelog_8_0_4_title, 0, null),
    )

    /**
     * The constructor is internal, so callers outside the module get a key only through keyOf.
     */
    class Key internal constructor(val versionName: String) {
        internal fun entry(): ChangelogEntry? = entries[versionName]
    }

    fun keyOf(versionName: String): Key = Key(versionName)
}

/** The changelog entry of the key's version, or null when that version has none. */
fun VersionKeys.Key.lookup(): ChangelogEntry? = entry()

