/*
 * Each call parses the stored address and starts a view activity for it.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser. */
class OpenUrlAction(private val context: Context, private val url: String) : () -> Unit {
    override fun invoke() {
        // The new-task flag lets this start from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
