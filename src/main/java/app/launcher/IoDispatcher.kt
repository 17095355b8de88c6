package app.launcher

/** Reads icon packs ahead, off the main thread (IconPackStore). */
interface IoDispatcher {
    /**
     * In IconPackStore, names that are not installed are skipped.
     */
    fun installPacks(packages: List<String>)

    /** Stores the custom icons of the current pack by item key; [append] keeps those stored before. */
    fun writePairs(pairs: List<Pair<String, Long?>>, append: Boolean)
}
