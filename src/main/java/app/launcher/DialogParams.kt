package app.launcher

/**
 * A dialog as its activity holds it ([ActivityHost.getCurrentCallbacks]); [Builder] carries the options it is built with.
 */
abstract class DialogParams<DM : DialogModel> {
    /**
     * DialogStackManager calls this both for back and to replace a sheet it is showing.
     */
    abstract fun dismiss()

    /** Options a dialog is created with. */
    open class Builder
}
