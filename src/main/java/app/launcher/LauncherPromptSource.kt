package app.launcher

/**
 * Whether this app is the default home app and whether this version must be updated; listeners
 * hear when either changes. LauncherPromptManager is the one implementation.
 */
interface LauncherPromptSource {
    fun refreshIfStale()

    fun addListener(listener: Listener)

    /** Returns true when this app is the default home, or on a forced check when the prompt is suppressed. */
    suspend fun evaluatePrompt(force: Boolean): Boolean

    fun getLastSetAsDefaultDate(): Long

    /** True while this version must be updated. */
    fun isEnabled(): Boolean

    fun isLauncherPromptSuppressed(): Boolean

    fun setLauncherPromptSuppressed(value: Boolean)

    fun setFirstStartTime(time: Long)

    fun getFirstStartTime(): Long

    fun isVersionBlacklisted(): Boolean

    interface Listener : LauncherStateListener {
        /**
         * isDefault arrives as clicked and suppressed as canceled in onDefaultLauncherResult.
         */
        fun onPromptStateChanged(isDefault: Boolean, suppressed: Boolean) = onDefaultLauncherResult(isDefault, suppressed)

        /**
         * A change in the update need asks the presenter to update through requestUpdate.
         */
        fun onEnabledChanged() = requestUpdate()
    }
}
