package app.launcher

/** Something that computes a hash of its state for a key. */
interface HashSource {
    fun shouldAccept(key: HashKey): Boolean
    /**
     * The return type is non-null, so a source must produce a result on every call.
     */
    fun computeHash(key: HashKey, request: HashResult.Request): HashResult
}
