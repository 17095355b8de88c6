package app.launcher

import dralalio.launcher.savesystem.Database

/** Reads from the App table whether a package is installed and enabled. */
class AppStateRepository(private val database: Database) {
    /** 1 when the package has an enabled activity stored, else 0. */
    fun getAppState(packageName: String): Int = if (database.appDao().countEnabled(packageName) > 0) 1 else 0
}
