package app.launcher

import android.view.View

/**
 * The set-default-home and update prompts, and the system screens they lead to.
 * LauncherPromptPresenter is the one implementation.
 */
interface LauncherPrompt : PromptProvider<PromptType> {
    fun showUpdatePrompt()

    fun openHomeSettings(view: View?)

    /** Returns true when this app is not the default home, after telling the user so. */
    suspend fun ensureDefaultLauncher(): Boolean

    /**
     * Both openers take a nullable view, so a caller without one passes null.
     */
    fun openUpdateLink(view: View?)

    /** Returns false when no store app can show this app's page. */
    fun openPlayStore(view: View?, taskOnHome: Boolean): Boolean
}
