package app.launcher

import android.content.ComponentName
import android.content.SharedPreferences

/**
 * Compares the stored Shortcut rows with the shortcuts the system reports: a row whose shortcut is
 * gone is deleted, one whose shortcut is disabled is disabled, the others are upserted.
 */
class PinnedShortcutSync(
    private val host: ProfileRefresher,
    private val shortcutDao: ShortcutDao,
    private val itemStore: ProfileManager,
    private val packageCache: AppStateRepository,
    private val preferences: SharedPreferences,
) {
    class Diff {
        val deleted = HashSet<ComponentKey>()
        val disabled = HashSet<ComponentKey>()
        val upserted = HashSet<ComponentKey>()
        val hidden = HashSet<ComponentKey>()
    }

    fun compute(): Diff {
        val diff = Diff()
        // Keyed by package, id and user, the same triple each row is looked up by; when two
        // shortcuts share a key, the last one listed wins.
        val current = host.getShortcuts().associateBy { Triple(it.getPackage(), it.getId(), it.getUserId()) }
        for (row in shortcutDao.getAll()) {
            // A row with no class name gets an empty class in its key.
            val key = ComponentKey(ComponentName(row.packageName, row.className.orEmpty()), row.user.toLong())
            val shortcut = current[Triple(row.packageName, row.shortcutId, row.user.toLong())]
            // Checked in this order: a missing shortcut beats a disabled one, and a disabled one
            // beats an upsert.
            when {
                shortcut == null -> diff.deleted += key
                !shortcut.isEnabled() -> diff.disabled += key
                else -> diff.upserted += key
            }
        }
        return diff
    }
}
