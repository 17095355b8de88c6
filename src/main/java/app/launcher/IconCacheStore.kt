package app.launcher

/** The cached app icons; clearing it makes every icon load again. */
interface IconCacheStore {
    /**
     * IconChangeSet.update calls this for every single change, so the cache is not cleared once
     * per batch.
     */
    fun clear()

    /** A new set of shortcut icon changes against this cache. */
    fun changeSet(): IconChangeSet
}
