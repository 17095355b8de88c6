/*
 * Shows apps one at a time in an endless loop, with each app's label and icon fading in and out.
 * invokeSuspend first builds the list on the IO dispatcher: the enabled item named by
 * getCurrentPackage comes first when one is found, then the shuffled CachedAppInfo entries from
 * BundleKeys.collect. Each pass loads one icon on the Default dispatcher, waits out a minimum
 * delay, then updates the views.
 */
package app.launcher

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class AppIconLoader(
    private val sheetDialog: SimpleSheetDialog,
    private val animatedView: View,
    private val label: TextView,
    private val iconView: ImageView,
    private val launcher: PrefetchScope
) {
    /**
     * Set at the start of each pass, so the 600 ms minimum counts the icon loading time.
     */
    private var startTime = 0L
    private var iconPack: IconPack? = null
    private var index = 0
    private var currentIcon: Drawable? = null

    suspend fun invokeSuspend() {
        val apps = withContext(Dispatchers.IO) {
            val iconPackName = launcher.sheet.getCurrentPackage()
            val iconPackApp = if (iconPackName != null) {
                launcher.appCatalog.enabledItems.firstOrNull { it.appKey.name == iconPackName }
            } else null

            val allApps = mutableListOf<Any>()
            if (iconPackApp != null) {
                allApps.add(iconPackApp)
            }

            val folderApps = BundleKeys.collect(launcher.appCatalog.enabledItems)
            folderApps.shuffle()
            allApps.addAll(folderApps.filterIsInstance<CachedAppInfo>())

            allApps.toList()
        }

        if (apps.isEmpty()) return

        iconPack = launcher.sheet.findPack(launcher.sheet.getCurrentPackage())
        index = 0

        while (true) {
            startTime = System.currentTimeMillis()
            // The index wraps around the list, so with 3 apps an index of 4 shows apps[1].
            val app = apps[index % apps.size] as CachedAppInfo

            val icon = withContext(Dispatchers.Default) {
                val launcherInfo = launcher.activityResolver.resolveActivity(app.userKey)
                launcherInfo?.let {
                    launcher.appIcons.getActivityIcon(it, iconPack, null as IconItem?, true)
                        ?.bitmap
                        ?.let { bitmap -> BitmapDrawable(label.resources, bitmap) }
                }
            }

            currentIcon = icon

            // Keep at least 600 ms between the start of loading and showing the item
            val elapsed = System.currentTimeMillis() - startTime
            val delayTime = 600 - elapsed
            // If loading took 250 ms the wait is 350 ms, and if it took 700 ms there is no wait.
            delay(if (delayTime < 0) 0 else delayTime)

            FadeAnimations.fadeIn(animatedView, 300L)
            label.text = app.label
            iconView.setImageDrawable(currentIcon)
            index++

            delay(1200)
            FadeAnimations.fadeOut(animatedView).awaitEnd()
            currentIcon = null
        }
    }
}
