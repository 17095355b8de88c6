package app.launcher

import dralalio.launcher.savesystem.Database

/** The shortcuts stored in the launcher's database. */
class ShortcutsRepository(private val database: Database) {
    fun getShortcuts(): List<ShortcutRow> = database.shortcutDao().getAll()
}
