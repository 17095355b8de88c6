package app.launcher

/** What a hash is computed for. */
enum class HashKey {
    /**
     * This is the only key, so accepting it means accepting every request.
     */
    CHANNEL_VERSION
}
