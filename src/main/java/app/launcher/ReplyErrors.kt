package app.launcher

import android.content.Context
import android.widget.Toast
import dralalio.launcher.R

/** Tells the user a reply could not be sent. */
object ReplyErrors {
    /**
     * Lets Java call ReplyErrors.onSendFailed(context) without INSTANCE.
     */
    @JvmStatic
    fun onSendFailed(context: Context) {
        Toast.makeText(context, R.string.quick_reply_send_failed, Toast.LENGTH_SHORT).show()
    }
}
