/*
 * Constructing an instance starts the clean-up on the IO dispatcher, so the constructor returns at
 * once. The two deletes and the timestamp write then run in order on that worker.
 */
package app.launcher

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import androidx.core.content.edit
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The database clean-up that start-up runs at most every thirty days: it drops the custom icons of
 * icon packs no longer in use and the survey answers older than thirty days, then stamps the time.
 */
class ONEAPP(scope: CoroutineScope, private val settings: SharedPreferences, private val context: Context) : KoinComponent {
    init {
        // Launched in the caller's scope, so cancelling that scope before the work starts skips
        // it.
        scope.launch(Dispatchers.IO) { clean() }
    }

    private fun clean() {
        val database = get<Database>()
        val now = System.currentTimeMillis()
        try {
            CustomIconCleanupQuery(database).run {
                val statement = acquire()
                try {
                    // Binds the icon pack in use, or the app's own package when none is set.
                    statement.bindString(1, settings.getString(KEY_ICON_PACK, null) ?: context.packageName)
                    statement.executeUpdateDelete()
                } finally {
                    release(statement)
                }
            }
            SurveyCleanupQuery(database).run {
                val statement = acquire()
                try {
                    // The cutoff is thirty days before now: with now = 3,000,000,000,000 the
                    // cutoff is 2,997,408,000,000.
                    statement.bindLong(1, now - THIRTY_DAYS)
                    statement.executeUpdateDelete()
                } finally {
                    release(statement)
                }
            }
        } catch (e: SQLException) {
            Logger.report(e)
            // A failed delete returns before the timestamp is written, so the time of the last
            // clean-up stays as it was.
            return
        }
        // The time is stamped only after both deletes have finished without an SQLException.
        settings.edit { putLong(KEY_LAST_CLEANUP, now) }
    }

    companion object {
        private const val KEY_LAST_CLEANUP = "dralalio.launcher.key.LAST_AUTO_CLEANUP_DB_TIME"
        private const val KEY_ICON_PACK = "dralalio.launcher.key.ICON_PACK"
        /**
         * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 milliseconds; the L keeps the product in Long.
         */
        private const val THIRTY_DAYS = 30L * 24 * 60 * 60 * 1000
    }
}
