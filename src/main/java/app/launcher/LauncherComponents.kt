package app.launcher

import android.content.ComponentName

/** Components of the launcher itself. */
object LauncherComponents {
    /** The home activity, left out of the launcher's own app list. */
    @JvmField
    val SELF = ComponentName("dralalio.launcher", "dralalio.launcher.ui.HomeActivity")
}
