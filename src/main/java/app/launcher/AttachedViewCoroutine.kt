package app.launcher

import android.view.View
import java.lang.ref.WeakReference

/**
 * Returns a handler that ignores its arguments and attaches to the referenced activity.
 */
fun SettingsContext.attachView(
    ref: WeakReference<BaseLauncherActivity>
): suspend (SimpleSheetDialog?, View?) -> Unit = { _, _ ->
    attach(ref)
}
