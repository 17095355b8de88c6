package app.launcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A dialog drawn into the activity's own view tree. It registers itself as the host's current dialog
 * and runs its button work in its own scope, which ends when it closes.
 */
abstract class BaseDialog<DM : DialogModel>(
    @JvmField val context: ActivityHost,
    @JvmField val dialog: DM,
    @JvmField val params: DialogParams.Builder
) : DialogParams<DM>(), CoroutineScope, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * With SupervisorJob, one failing child leaves the dialog's other work running; Main lets
     * button work touch views. cancel() in onHidden ends all of it.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** The layout inflated as this dialog's content by [createContentView]. */
    abstract val themeResId: Int

    val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context.activity) }

    /** The view the dialog's content is inflated into. */
    abstract fun getSheetRoot(): ViewGroup

    /** The content view, once created. */
    open val rootView: View
        get() = getSheetRoot().getChildAt(0)

    private var closed = false

    init {
        // Registered in init, so the dialog is the host's current one from construction on.
        context.currentCallbacks = this
        // Removed again in onGlobalLayout after the first layout.
        context.rootView().viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /** Inflates [themeResId] into the sheet root and returns it. */
    open fun createContentView(): ViewGroup =
        (layoutInflater.inflate(themeResId, getSheetRoot(), false) as ViewGroup).also { getSheetRoot().addView(it) }

    /** Runs after the first layout pass of the activity's views. */
    override fun onGlobalLayout() {
        // Removed on the first call, so this runs once for each dialog.
        context.rootView().viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /** Takes the dialog off its host; subclasses animate it out. */
    open fun hide() {
        onHidden()
    }

    /** Closes the dialog, once. */
    override fun dismiss() {
        // closed is set only in onHidden; until hide reaches it, a second dismiss calls hide
        // again.
        if (!closed) hide()
    }

    fun close() = dismiss()

    /** The dialog has left the screen: the host forgets it, its work stops and its model hears of it. */
    open fun onHidden() {
        // A second call returns here, so onDismiss and onClosed run once.
        if (closed) return
        closed = true
        // The host is cleared only while it still points to this dialog, so a newer dialog stays
        // registered.
        if (context.currentCallbacks === this) context.currentCallbacks = null
        cancel()
        dialog.onDismiss()
        dialog.stack?.onClosed(dialog, this)
    }
}
