package app.launcher

/** The cached app icons; clearing it makes every icon load again. */
interface IconCacheStore {
    fun clear()
}
