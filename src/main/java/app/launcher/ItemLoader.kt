package app.launcher

import dralalio.launcher.savesystem.Database

/** Reads the stored items of each kind from the launcher's database. */
class ItemLoader(private val source: Database) {
    /**
     * Each call queries the database. The lists are typed Any, so callers cast.
     */
    fun apps(): List<Any> = source.appDao().getAll()

    fun shortcuts(): List<Any> = source.shortcutDao().getAll()

    fun widgets(): List<Any> = source.widgetDao().getAll()
}
