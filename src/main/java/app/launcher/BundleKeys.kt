package app.launcher

object BundleKeys {
    /** The entries of both, each once, in order. */
    @JvmStatic
    fun merge(a: Collection<EntryCatalog>, b: Collection<EntryCatalog>): Collection<EntryCatalog> = LinkedHashSet(a).apply { addAll(b) }
}
