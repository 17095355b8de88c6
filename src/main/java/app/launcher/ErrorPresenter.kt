package app.launcher

import android.content.Context
import android.widget.Toast

/** Shows an error to the user: the given message, else the error's own. */
class ErrorPresenter(private val context: Context) {
    fun showError(error: Throwable, message: String?) {
        // A null message is logged as "error shown"; the toast falls back to the error's own
        // message, then to its toString.
        ErrorReporter.error(error, message ?: "error shown")
        Toast.makeText(context, message ?: error.message ?: error.toString(), Toast.LENGTH_SHORT).show()
    }
}
