/*
 * Checks, after the app's own package is replaced, whether to show the changelog for the new
 * version. The receiver prepares the application, then runs the check on the injected coroutine
 * scope while the broadcast is held open. The check is a chain of early returns covering a feature
 * flag, launcher prompt state, a recent-home gate, first-start time, a remote config flag and a
 * stored version code. Only if all of these pass does it look up the changelog for the current
 * version name and show it.
 */
package dralalio.launcher.changelog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.format.DateUtils
import app.launcher.BuildConfig
import app.launcher.AppLogger
import common.AppScope
import common.ChangelogRepository
import app.launcher.FeatureFlags
import app.launcher.HomeGate
import app.launcher.LauncherPromptSource
import app.launcher.RemoteConfig
import org.koin.core.component.KoinComponent
import common.VersionKeys
import common.VersionPrefs
import common.AppInfo
import org.koin.core.component.inject
import common.isOlderThan
import kotlinx.coroutines.launch
import common.lookup
import dralalio.launcher.core.LauncherApplication

class OwnAppUpdatedReceiver : BroadcastReceiver(), KoinComponent {

    private val remoteConfig: RemoteConfig by inject()
    private val appInfo: AppInfo by inject()
    private val changelogRepository: ChangelogRepository by inject()
    private val settings: LauncherPromptSource by inject()
    private val preferences: SharedPreferences by inject()
    private val versionPrefs: VersionPrefs by inject()
    private val scope: AppScope by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.log("onReceive: Package updated")
        if (context == null) return
        // Any other broadcast action is ignored, so the changelog check runs only for this app's
        // own update.
        if (intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        (LauncherApplication.Companion).initialize(context)
        // Keeps the broadcast alive until the coroutine has finished
        val pendingResult = goAsync()
        scope.launch {
            try {
                showChangelogIfNeeded()
            } finally {
                // In finally so the broadcast is released even when the check throws.
                pendingResult.finish()
            }
        }
    }

    private suspend fun showChangelogIfNeeded() {
        if (!FeatureFlags.showChangelogOnUpdate) return
        // Each condition below ends the check at its first hit, so the order only saves work and
        // does not change the result.
        if (settings.evaluatePrompt(true)) return
        if (settings.isEnabled()) return
        if (HomeGate.isRecent(preferences)) return
        // One day in milliseconds
        if (settings.getFirstStartTime().isOlderThan(DateUtils.DAY_IN_MILLIS)) return
        // Only an exact true continues.
        if (remoteConfig.getBoolean("show_changelog_when_not_default") != true
        ) return
        // A missing key reads as the current version code, so a device with no stored code is
        // treated as already past this changelog and shows nothing.
        if (versionPrefs.preferences.getInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", BuildConfig.VERSION_CODE) >= BuildConfig.VERSION_CODE) return
        // A version name without a matching changelog shows nothing.
        val changelog = VersionKeys.keyOf(appInfo.versionName()).lookup() ?: return
        changelogRepository.show(changelog)
    }
}
