package app.launcher

/** The back stack of dialog models kept by the dialog manager. */
interface DialogStack {
    /** Removes the model shown below [model]. */
    fun removePrevious(model: DialogModel)

    /** Removes every model of [model]'s back-stack group. */
    fun removeGroup(model: DialogModel)

    /** The dialog built from [model] has left the screen. */
    fun onClosed(model: DialogModel, dialog: DialogParams<*>)
}
