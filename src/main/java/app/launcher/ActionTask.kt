package app.launcher

import android.view.View

/** An action run from a view on one entry ([context]); the id and options are only passed in. */
abstract class ActionTask(id: Int, val context: ActionContext, params: ActionOptions) {
    /**
     * Called with the launcher, the list state and the view the action starts from.
     */
    abstract fun execute(component: LauncherComponent, event: ActionState, view: View)
}
