package dralalio.launcher.ui

import app.launcher.LauncherPromptSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * On home resume the prompt source checks again whether this app is the default home; its listeners
 * queue the prompt that follows from that (the update check runs when the remote config is
 * activated, LauncherPromptManager.onComplete). Then [show] offers the first queued prompt.
 */
fun LauncherPromptSource.refreshThen(scope: CoroutineScope, show: Runnable): Job = scope.launch {
    // show runs only after evaluatePrompt returns, and never if the scope is cancelled first.
    evaluatePrompt(false)
    show.run()
}
