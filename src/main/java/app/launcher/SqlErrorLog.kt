package app.launcher

import android.database.SQLException
import android.util.Log

/** Logs a failed database statement; the caller goes on without its result. */
object SqlErrorLog {
    @JvmStatic
    fun report(e: SQLException) {
        // The exception is only logged, never rethrown.
        Log.e("SqlErrorLog", "database error", e)
    }
}
