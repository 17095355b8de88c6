package app.launcher

/** Builds hash results. */
object HashResults {
    /**
     * Hashes the text with the seed; prefix is put before the text, and offset/start/end/flags select the part of it
     * that is hashed (0 meaning from the start, to the end).
     */
    @JvmStatic
    fun create(seed: Int, request: HashResult.Request, offset: Int, text: CharSequence, start: Int, prefix: String,
               end: Int, flags: Int, formatter: HashFormatter, version: Int): HashResult {
        val all = prefix + text
        val from = (offset + start).coerceIn(0, all.length)
        // end indexes prefix + text and is not shifted by offset. Prefix "ab", text "cd", offset
        // 1, start 0 and end 3 hash "bc". An end below from hashes "".
        val to = if (end <= 0) all.length else end.coerceIn(from, all.length)
        return HashResult(request, version, formatter.format(all.subSequence(from, to), seed))
    }
}
