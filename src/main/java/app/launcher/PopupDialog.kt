package app.launcher

import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * A dialog placed in the activity's own views at a tap point (the notification popup): its model,
 * the activity, the home screen's dimensions and the scope its work runs in.
 */
abstract class PopupDialog<VM : DialogModel>(activity: ActivityHost, viewModel: VM, params: DialogParams.Builder) :
    BaseDialog<VM>(activity, viewModel, params) {
    val activity: ActivityHost get() = context
    val viewModel: VM get() = dialog
    val scope: CoroutineScope get() = this
    /**
     * Lazy: fetched from Koin on first read, then kept for the dialog's life.
     */
    val dimensions: DimensionsListener by lazy { GlobalContext.get().get<DimensionsListener>() }

    override val themeResId: Int get() = 0

    override fun getSheetRoot(): ViewGroup = activity.rootView()

    /**
     * Never reset, so once it is set, every hide goes straight to hiding the views.
     */
    private var cleaning = false

    /** Lets go of what the dialog holds; it leaves the screen at the next [dismiss]. */
    open fun dismissAndCleanUp() {
        // An override must call super, or hide keeps calling this method and never hides the
        // views.
        cleaning = true
    }

    /** A dismiss from outside lets go first (the subclass animates out and dismisses again); then the views hide. */
    override fun hide() {
        // The first hide only starts the clean-up and returns; a later hide, once cleaning is set,
        // hides the views.
        if (!cleaning) return dismissAndCleanUp()
        rootView.visibility = View.GONE
        onHidden()
    }

    open fun onMaxHeightChanged(dimensions: DimensionsListener) {}

    open fun onDismissRequested() {
        // By default, a dismiss request is a plain dismiss.
        dismiss()
    }

    open fun onNotificationChanged(key: PackageUserKey2, notification: StatusBarNotification?, updated: Boolean) {}
}
