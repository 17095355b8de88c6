package app.launcher

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.settings.SettingsActivity
import kotlinx.coroutines.launch

/**
 * The sheet shown in the settings once an icon pack is picked, and as the icon assistant on the home screen
 * (IconAssistant): AppIconLoader shows the apps one after another, each drawn with the pack, until the sheet leaves
 * the screen.
 */
object IconShowcaseSheet {
    /**
     * JvmStatic lets Java call this; this overload always opens on the settings screen with the
     * title alone.
     */
    @JvmStatic
    fun show(dialogs: PurchaseManager, launcher: PrefetchScope, title: CharSequence) =
        show(dialogs, launcher, SettingsActivity.SETTINGS) { it.setTitle(title) }

    /** The showcase on [target]'s screen, under the title and buttons that [header] sets. */
    fun show(dialogs: PurchaseManager, launcher: PrefetchScope, target: LaunchTarget, header: (DialogBuilderScope) -> Unit) {
        val build: (DialogBuilderScope) -> Unit = { dialog ->
            header(dialog)
            dialog.setContentView(R.layout.dialog_content_icon_showcase) { view ->
                val showcase = AppIconLoader(this, view.findViewById<View>(R.id.showcase_item)!!, view.findViewById<android.widget.TextView>(R.id.showcase_label)!!,
                    view.findViewById<android.widget.ImageView>(R.id.showcase_icon)!!, launcher)
                // The showcase runs in the dialog's scope until that scope ends or the job is
                // cancelled.
                val job = scope.launch { showcase.invokeSuspend() }
                // Cancelling on detach stops the loop once the sheet leaves the screen;
                // reattaching does not start it again.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) = job.cancel()
                })
            }
        }
        dialogs.newDialogBuilder(false, target, build)
    }
}
