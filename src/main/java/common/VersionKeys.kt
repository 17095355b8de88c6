package common

import app.launcher.ChangelogEntry

/**
 * The changelog entries of the app, by version name. The first commit's resources hold none, so
 * the table is empty until entries are added here.
 */
object VersionKeys {
    private val entries: Map<String, ChangelogEntry> = emptyMap()

    class Key internal constructor(val versionName: String) {
        internal fun entry(): ChangelogEntry? = entries[versionName]
    }

    fun keyOf(versionName: String): Key = Key(versionName)
}

/** The changelog entry of the key's version, or null when that version has none. */
fun VersionKeys.Key.lookup(): ChangelogEntry? = entry()

