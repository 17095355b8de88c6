package app.launcher

/** Checks typed text; returns the error to show, or null when the text is fine. */
fun interface InputValidator {
    /**
     * Any returned text is shown as the error; null accepts the input.
     */
    fun validate(text: String): CharSequence?
}
