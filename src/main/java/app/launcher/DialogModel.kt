package app.launcher

/**
 * What a dialog shows, kept apart from its views: the dialog is built anew from it whenever it is shown.
 */
abstract class DialogModel {
    /** The screen this dialog belongs to; null for any. */
    @JvmField
    var target: LaunchTarget? = null

    /** Dialogs sharing a group tag leave the back stack together. */
    @JvmField
    var backStackGroupTag: Any? = null

    /**
     * Separate from backStackGroupTag, which decides which models leave together.
     */
    var tag: Any? = null

    open val closeOnButtonPress: Boolean
        get() = true

    /** Only priority dialogs report their closing to onDialogClosed. */
    open val priority: Boolean
        get() = false

    /** The dialog manager showing this model; set when it is shown. */
    @JvmField
    var stack: DialogStack? = null

    /** Takes the dialog shown before this one off the back stack. */
    fun submit() {
        // Does nothing while stack is null, that is before a manager has taken this model.
        stack?.removePrevious(this)
    }

    /** Takes this model's whole group off the back stack. */
    fun finish() {
        // Same as submit: a no-op until stack is set.
        stack?.removeGroup(this)
    }

    /** Creates the dialog for [host]. */
    abstract suspend fun build(host: ActivityHost): DialogParams<out DialogModel>

    /** The sheet's peek height for a root of [rootHeight] pixels with [topInset] taken by the status bar. */
    open fun compute(rootHeight: Int, topInset: Int): Int = (rootHeight - topInset) / 2

    /** Called once the dialog built from this model has left the screen. */
    open fun onDismiss() {}
}
