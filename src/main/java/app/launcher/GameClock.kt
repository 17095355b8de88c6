package app.launcher

/** The time source of the loaders. */
fun interface GameClock {
    /**
     * A fun interface, so any lambda returning a Long can serve, for example a fixed value.
     */
    fun currentTimeMillis(): Long
}
