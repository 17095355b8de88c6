package app.launcher

import dralalio.launcher.savesystem.Database

/** The widgets stored in the launcher's database. */
class WidgetsRepository(private val database: Database) {
    /**
     * Runs the query on the calling thread and returns every stored widget.
     */
    fun getWidgets(): List<WidgetEntity> = database.widgetDao().getAll()
}
