/*
 * Rebuilds pendingShortcuts for a request and returns that same collection. Pinnable app shortcuts
 * stop early after their pin entry. Cached app info adds a component entry and category tags. The
 * remaining path then loads the icon and adds the application's label and the request title.
 */
package app.launcher

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

internal suspend fun ShortcutManager.setupShortcut(request: ActionContext): Collection<CharSequence> {

    // The collection is cleared first so that entries from an earlier request do not carry into
    // this result.
    pendingShortcuts.clear()

    if (request is AppShortcutItem) {
        if (ShortcutPolicy.isPinnable(request)) {
            addShortcutFromPin()
            if (request.hasFlag(0x80)) {
                addLabel(request.title, true)
            }
            // The early return skips the icon and the label steps below.
            return pendingShortcuts
        }
    }

    if (request is CachedAppInfo) {

        val component = request.activityInfo.component

        val pkgId = resolver.resolveId(component)
        if (pkgId != null) {
            addShortcut(pkgId, component.packageName, component.className, false)
        }

        val flags = request.flagBits
        // When flags is 320 (64 + 256), only :BROWSER and :CAMERA are added.
        if (flags != 0L) {
            addFlagIfSet(flags, 64L, ":BROWSER")
            addFlagIfSet(flags, 16384L, ":CALENDAR")
            addFlagIfSet(flags, 256L, ":CAMERA")
            addFlagIfSet(flags, 32768L, ":CLOCK")
            addFlagIfSet(flags, 2048L, ":CONTACTS")
            addFlagIfSet(flags, 8192L, ":EMAIL")
            addFlagIfSet(flags, 512L, ":GALLERY")
            addFlagIfSet(flags, 1024L, ":PHONE")
            addFlagIfSet(flags, 4096L, ":SMS")
        }
    }

    loadAndStoreIcon(request)
    refreshLabel(request.profile.packageName)

    val displayLabel = request.title
    val packageManager = context.packageManager
    // Prefer the non-localized label, falling back to the loaded one
    val appLabel: CharSequence? = try {
        val applicationInfo: ApplicationInfo =
            packageManager.getApplicationInfo(request.profile.packageName, PackageManager.GET_META_DATA)
        applicationInfo.nonLocalizedLabel ?: applicationInfo.loadLabel(packageManager)
    } catch (e: PackageManager.NameNotFoundException) {
        ErrorReporter.report(e)
        null
    }
    // The app label is added only when it differs from the title, which keeps the same text from
    // being added twice; the title is added in every case.
    if (appLabel != null && displayLabel != appLabel) {
        addLabel(appLabel, true)
    }
    addLabel(displayLabel, true)

    return pendingShortcuts
}
