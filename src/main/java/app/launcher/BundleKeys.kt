package app.launcher

/**
 * merge keeps first-seen order and drops entries that are equal. collect returns a new list the
 * caller may change.
 */
object BundleKeys {
    /** The entries of both, each once, in order. */
    @JvmStatic
    fun merge(a: Collection<EntryCatalog>, b: Collection<EntryCatalog>): Collection<EntryCatalog> = LinkedHashSet(a).apply { addAll(b) }

    /** A list of the items of [items] that the caller may reorder. */
    @JvmStatic
    fun <T> collect(items: Collection<T>): MutableList<T> = ArrayList(items)
}
