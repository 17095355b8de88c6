package app.launcher

/** Whether a pro feature may be used. */
fun interface FeatureAccess {
    /**
     * Asked each time a pro feature is used.
     */
    fun isUnlocked(): Boolean
}
