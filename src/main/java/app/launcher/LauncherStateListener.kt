package app.launcher

/**
 * What the prompt presenter does when the default-home state or the update need changes; a
 * LauncherPromptSource.Listener forwards its calls here.
 */
interface LauncherStateListener {
    /** From LauncherPromptSource: clicked is true when this app is the default home, canceled when the prompt is suppressed. */
    fun onDefaultLauncherResult(clicked: Boolean, canceled: Boolean)

    /**
     * Reached through Listener.onEnabledChanged when the update need changes.
     */
    fun requestUpdate()
}
