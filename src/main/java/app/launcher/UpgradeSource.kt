package app.launcher

/** Where an upgrade offer was made, for the purchase flow. */
enum class UpgradeSource {
    /**
     * This is the only value, so every offer reports this source.
     */
    FEATURE_PREVIEW
}
