package dralalio.launcher.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import common.VersionPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Hears that the user dismissed one of the app's own notifications. For the changelog one it
 * stores the installed version code, so that version's changelog is not posted again.
 */
class OwnNotificationDismissedReceiver : BroadcastReceiver(), KoinComponent {
    private val versionPrefs: VersionPrefs by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored. Only the changelog dismissal is recorded here.
        if (intent.action != ACTION_CHANGELOG_DISMISSED) return
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28, longVersionCode is narrowed with toInt, which keeps its low 32 bits. Those
        // bits are the plain versionCode that older releases report.
        val versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        // apply writes in the background, so the receiver returns without waiting on disk.
        versionPrefs.preferences.edit().putInt(KEY_CHANGELOG_VERSION_CODE, versionCode).apply()
    }

    private companion object {
        /** ChangelogNotifier.ACTION_NOTIFICATION_DISMISSED */
        const val ACTION_CHANGELOG_DISMISSED = "changelog_notification_dismissed"
        const val KEY_CHANGELOG_VERSION_CODE = "dralalio.launcher.key.CHANGELOG_VERSION_CODE"
    }
}
