package app.launcher

/** Refreshes a list, forced or not, after the given delay in milliseconds. */
fun interface Refresher {
    /**
     * A fun interface, so a Kotlin lambda can implement it.
     */
    fun refresh(force: Boolean, delayMillis: Long)
}
