package app.launcher

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** Loads the icon of the app with this package name, the package manager's default icon when it is gone. */
class Loader(private val packageName: String) {
    /** The loaded icon, bounded to the requested size. */
    class Face(@JvmField val insets: Drawable)

    fun load(packageManager: PackageManager, size: Int): Face {
        val icon = try {
            packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            // A removed or unknown package gets the default icon instead of the exception.
            packageManager.defaultActivityIcon
        }
        /**
         * Square bounds of size by size pixels, from the origin.
         */
        icon.setBounds(0, 0, size, size)
        return Face(icon)
    }
}
