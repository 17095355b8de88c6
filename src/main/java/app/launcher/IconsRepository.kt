package app.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager

/** App icons as the package manager draws them; null for a package that is gone. */
class IconsRepository(private val context: Context) {
    fun getIcon(packageName: String): Drawable? = try {
        // Only a missing package gives null; any other exception still propagates.
        context.packageManager.getApplicationIcon(packageName)
    } catch (_: PackageManager.NameNotFoundException) {
        null
    }
}
