package app.launcher

object TextJoiner {
    /** The titles of the first [limit] entries joined by [separator]; more entries end in [truncated] or "...". */
    @JvmStatic
    fun joinLimited(entries: Collection<EntryCatalog>, limit: Int, truncated: CharSequence?, separator: CharSequence): String =
        entries.joinToString(separator, limit = limit, truncated = truncated ?: "...") { it.title }
}
