package app.launcher

/** A computed hash: the seed and version it was made with and its formatted value. */
class HashResult(val request: Request, val version: Int, val value: String) {
    /** Asks for a hash made with this seed. */
    class Request(val seed: Int)
}
