package app.launcher

import android.content.Context
import android.content.Intent

/** Starts the intents of entries that are not apps. */
class IntentLauncher(private val context: Context) {
    fun startIntent(intent: Intent) {
        // From a context that is not an activity, the intent must carry FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent)
    }
}
