package app.launcher

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The dialog manager: keeps the back stack of dialog models and shows the top one as a sheet in the
 * activity that is listening. Closing the top sheet (button, swipe, back) takes its model off the
 * stack and shows the one below it again.
 */
class DialogStackManager(private val context: Context) : PurchaseManager, DialogStack {

    /**
     * SupervisorJob keeps one failed build from cancelling later ones; all builds run on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val backStack = ArrayList<DialogModel>()

    private var host: ActivityHost? = null

    /** Sheets this manager closed itself (to show another, or for a new activity): their models stay. */
    private val replaced = HashSet<DialogParams<*>>()

    private val results = HashMap<DialogModel, CompletableDeferred<DialogResult>>()

    private var items: ItemSource<DialogModel>? = null

    override fun setItems(source: ItemSource<DialogModel>) {
        items = source
    }

    /** The activity [host] now shows the sheets; the top model is shown there if it belongs to it. */
    override fun setListener(host: ActivityHost) {
        if (this.host === host) return
        this.host = host
        val top = getState() ?: return
        if (top.target == null || top.target == host.currentTarget()) display(top)
    }

    /** Builds the top model's sheet anew; with [force] also when none is shown. */
    override fun update(force: Boolean): Boolean {
        val top = getState() ?: return false
        // Without force, a rebuild happens only while a sheet is already shown.
        if (!force && host?.currentCallbacks == null) return false
        return display(top)
    }

    override fun execute(continuation: Continuation<*>, action: Function1<*, *>): Any? =
        resolveTarget(true, null, action, continuation)

    /** Shows a sheet built by [action] and suspends until it closes; returns how it was left. */
    override fun resolveTarget(
        showProBadge: Boolean,
        target: LaunchTarget?,
        action: Function1<*, *>,
        continuation: Continuation<*>
    ): Enum<*>? {
        val block: suspend () -> Any? = {
            val model = newDialogBuilder(showProBadge, target, action)
            val result = results.getOrPut(model) { CompletableDeferred() }
            result.await()
        }
        // Runs the block in the caller's continuation: it returns COROUTINE_SUSPENDED while the
        // sheet is open, and the caller resumes with the DialogResult.
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>) as Enum<*>?
    }

    @Suppress("UNCHECKED_CAST")
    override fun newDialogBuilder(showProBadge: Boolean, target: LaunchTarget?, action: Function1<*, *>): DialogContentBuilder {
        val model = DialogContentBuilder(context, DialogParams.Builder(), showProBadge, action as (DialogBuilderScope) -> Unit)
        // Registered before select shows the model, so onClosed has a deferred to complete.
        results[model] = CompletableDeferred()
        select(model, target)
        return model
    }

    override fun select(model: DialogModel, target: LaunchTarget?) {
        verify(model, false, target)
    }

    /** Puts [model] on top of the back stack for [target] (null: any screen) and shows it; false if it waits. */
    override fun verify(model: DialogModel, z: Boolean, target: LaunchTarget?): Boolean {
        model.target = target
        model.stack = this
        // Removing first moves an already stacked model to the top instead of adding it twice.
        backStack.remove(model)
        backStack.add(model)
        val h = host ?: return false
        // A model for another screen stays stacked; setListener or onClosed shows it once its
        // screen is current.
        if (target != null && target != h.currentTarget()) return false
        return display(model)
    }

    override fun <ItemId> collect(flowBuilder: Function1<in MultiSelectFlow<ItemId>.Builder, Unit>) {
        select(MultiSelectFlow<ItemId>(context, DialogParams.Builder(), flowBuilder), null)
    }

    override fun canGoBack(): Boolean = backStack.isNotEmpty()

    override fun getState(): DialogModel? = backStack.lastOrNull()

    /** Back: closes the sheet shown in [host]; false when there is none. */
    override fun setFlag(host: ActivityHost, z: Boolean): Boolean {
        // Only dismisses; the back stack is not touched here.
        val shown = host.currentCallbacks ?: return false
        shown.dismiss()
        return true
    }

    override fun removePrevious(model: DialogModel) {
        val index = backStack.indexOf(model)
        // Index 0 (bottom) or -1 (absent): nothing lies below, so nothing is removed.
        if (index > 0) backStack.removeAt(index - 1)
    }

    override fun removeGroup(model: DialogModel) {
        val tag = model.backStackGroupTag
        // The model itself always goes, even without a group tag; other models only on an equal
        // non-null tag.
        backStack.removeAll { it === model || (tag != null && it.backStackGroupTag == tag) }
    }

    override fun onClosed(model: DialogModel, dialog: DialogParams<*>) {
        // A sheet this manager replaced: its model stays and no result is sent.
        if (replaced.remove(dialog)) return
        // A sheet closed with its finishing activity stays on the stack for the next one.
        if (host?.activity?.isFinishing == true) return
        backStack.remove(model)
        // Wakes the waiting resolveTarget; a sheet that is not a SimpleSheetDialog, or has no
        // result, ends as NEUTRAL.
        results.remove(model)?.complete((dialog as? SimpleSheetDialog)?.result ?: DialogResult.NEUTRAL)
        val below = getState() ?: return
        val h = host ?: return
        if (below.target == null || below.target == h.currentTarget()) display(below)
    }

    /** Replaces the sheet shown in the host by a new one built from [model]. */
    private fun display(model: DialogModel): Boolean {
        val h = host ?: return false
        h.currentCallbacks?.let {
            // Marked before dismiss, so onClosed keeps this sheet's model on the stack.
            replaced.add(it)
            it.dismiss()
        }
        scope.launch {
            // Checked again when the coroutine runs: a host change or a newer top model since
            // launch makes this build stale.
            if (host === h && getState() === model) model.build(h)
        }
        // True means a build was scheduled, not that it finished.
        return true
    }
}
