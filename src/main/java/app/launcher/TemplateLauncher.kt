package app.launcher

import android.app.ActivityOptions
import android.view.View

/** Opens a template shortcut (kind 3) from the view it was tapped on. */
class TemplateLauncher {
    fun open(item: AppShortcutItem, state: ActionState, anchor: View) {
        // With no intent the tap does nothing.
        val intent = item.intents.firstOrNull() ?: return
        // sourceBounds tells the opened activity where the tap came from; the scale-up starts from
        // the anchor's full size.
        intent.sourceBounds = anchor.boundsOnScreen()
        anchor.context.startActivity(intent, ActivityOptions.makeScaleUpAnimation(anchor, 0, 0, anchor.width, anchor.height).toBundle())
    }
}
