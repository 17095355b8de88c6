package app.launcher

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AppIconLoader(
    private val appRepository: SimpleSheetDialog,
    private val animatedView: View,
    private val label: TextView,
    private val iconView: ImageView,
    private val launcher: PrefetchScope
) {
    private var startTime = 0L
    private lateinit var iconBatch: IconBatch
    private var index = 0
    private var currentIcon: IconDrawable? = null

    suspend fun invokeSuspend() {
        val sortedApps = withContext(DispatcherProvider.io) {
            val foldedCategories = launcher.sheet.current()
            val categoryRoot = if (foldedCategories != null) {
                launcher.sheet.getSheetRoot(foldedCategories.value, true)
            } else null

            val allApps = mutableListOf<Any>()
            if (categoryRoot != null) {
                allApps.add(categoryRoot)
            }

            val folderApps = BundleKeys.collect(launcher.appCatalog.removeViews().priority())
            // The shuffle gives a new random order on every call.
            folderApps.shuffle()
            allApps.addAll(folderApps.filterIsInstance<CachedAppInfo>())

            allApps.toList()
        }

        // Returning on an empty list keeps the modulo below from dividing by zero.
        if (sortedApps.isEmpty()) return

        iconBatch = IconBatch(appRepository.priority)
        index = 0

        while (true) {
            startTime = System.currentTimeMillis()
            // The index wraps with modulo, so the list repeats forever. The loop only ends when
            // the coroutine is cancelled at a suspension point.
            val app = sortedApps[index % sortedApps.size] as CachedAppInfo

            val icon = withContext(DispatcherProvider.default) {
                val launcherInfo = launcher.activityResolver.loadLauncherInfo(app.userKey)
                launcherInfo?.let {
                    launcher.appIcons.load(it, iconBatch, null as BitmapInfo?, true)
                        ?.bitmap
                        ?.let { bitmap -> IconDrawable(bitmap) }
                }
            }

            currentIcon = icon

            // Keep at least 600 ms between the start of loading and showing the item
            val elapsed = System.currentTimeMillis() - startTime
            // A load taking 250 ms waits 350 ms more. A load taking 700 ms gives -100, which is
            // clamped to 0 because delay needs a non-negative time.
            val delayTime = 600 - elapsed
            delay(if (delayTime < 0) 0 else delayTime)

            AnimationHelper.animate(animatedView, 300L)
            label.text = app.label
            iconView.setImageDrawable(currentIcon)
            index++

            delay(1200)
            // The view animates out fully before the next item starts loading, so two items never
            // overlap on screen.
            AnimationHelper.animateOut(animatedView).awaitEnd()
            currentIcon = null
        }
    }
}
