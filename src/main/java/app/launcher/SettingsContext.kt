package app.launcher

import java.lang.ref.WeakReference

/** What a settings sheet's callback attaches to the activity it was opened from (AttachedViewCoroutine). */
interface SettingsContext {
    /**
     * The reference is weak, so attaching does not keep the activity alive.
     */
    fun attach(ref: WeakReference<BaseLauncherActivity>)
}
