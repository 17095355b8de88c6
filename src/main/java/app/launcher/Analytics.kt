package app.launcher

/** Keeps the latest hash that each source gave for a key. */
class Analytics {
    private val results = HashMap<HashKey, HashResult>()
    private var seed = 0

    fun track(key: HashKey, source: HashSource) {
        if (!source.shouldAccept(key)) return
        synchronized(results) {
            // Each accepted key takes the next seed; rejected keys use none.
            results[key] = source.computeHash(key, HashResult.Request(seed++))
        }
    }
}
