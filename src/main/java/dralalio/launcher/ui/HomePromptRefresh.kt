package dralalio.launcher.ui

import app.launcher.LauncherPromptSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * On home resume the prompt source checks again (at most once a day) whether this version must be
 * updated and whether this app is the default home; its listeners queue the prompts that follow
 * from that. Then [show] offers the first queued prompt.
 */
fun LauncherPromptSource.refreshThen(scope: CoroutineScope, show: Runnable): Job = scope.launch {
    refreshIfStale()
    evaluatePrompt(false)
    show.run()
}
