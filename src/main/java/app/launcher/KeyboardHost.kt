package app.launcher

/** The dialog that the keyboard's editor actions go to while it is attached. */
class KeyboardHost {
    interface Listener {
        fun handleEditorAction(chip: ChipItem?, charSequence: CharSequence?): Boolean
    }

    var listener: Listener? = null
        private set

    fun attach(listener: Listener) {
        this.listener = listener
    }

    /**
     * The slot is cleared only when it still holds this listener, so a late detach keeps a newer
     * one.
     */
    fun detach(listener: Listener) {
        if (this.listener === listener) this.listener = null
    }
}
