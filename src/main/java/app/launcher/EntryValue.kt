package app.launcher

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** Icons of search entries: the icon of the package that serves the action, else the system's default app icon. */
class EntryValue(private val context: Context) {
    fun getIcon(category: String, packageName: String?): Drawable {
        val pm = context.packageManager
        return try {
            // A missing package throws NameNotFoundException, which is caught below and gives the
            // same default icon as a null name.
            if (packageName != null) pm.getApplicationIcon(packageName) else pm.defaultActivityIcon
        } catch (e: PackageManager.NameNotFoundException) {
            pm.defaultActivityIcon
        }
    }
}
