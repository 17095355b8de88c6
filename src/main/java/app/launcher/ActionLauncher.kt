package app.launcher

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLauncher(
    context: ActionContext,
    val scope: CoroutineScope,
    val repository: PrefetchScope,
    val payload: AppListController,
    options: ActionOptions
) : ActionTask(0, context = context, params = options) {

    override fun execute(component: LauncherComponent, event: ActionState, view: View) {
        // Prefetch runs on the given scope and outlives this call; the component, event and view are
        // ignored.
        scope.launch { repository.prefetch(context, payload) }
    }
}
