/*
 * Builds and posts one changelog notification for a given entry, and removes it again. On Android
 * O and later, show first registers the notification channel. It then builds the notification on
 * the main dispatcher: an optional big picture from the entry's icon resource, a large icon
 * rendered from the entry's image URL, and open and dismiss pending intents. Finally it posts the
 * notification under a fixed id and calls the analytics helper. cancel clears that same id, so the
 * two methods stay linked only through NOTIFICATION_ID.
 */
package app.launcher

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import common.ChangelogRepository
import dralalio.launcher.R
import dralalio.launcher.notification.OwnNotificationDismissedReceiver
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class ChangelogNotifier(
    private val context: Context,
    private val notifications: AppContextWrapper,
    private val imageLoader: CacheRegistry,
    private val analytics: PreferenceHost,
) : ChangelogRepository {
    companion object {
        /**
         * A single fixed id means each show replaces any earlier changelog notification, and
         * cancel can only clear what show posted under this value.
         */
        private const val NOTIFICATION_ID = 1
        /**
         * The channel is registered under this id, and the builder passes the same value, so the
         * two must stay equal.
         */
        const val CHANNEL_ID = "changelog"
        /**
         * This is the action set on the delete intent. It is public so that code outside this
         * class can match the broadcast.
         */
        const val ACTION_NOTIFICATION_DISMISSED = "changelog_notification_dismissed"
    }

    override suspend fun show(entry: ChangelogEntry) {
        val name = context.getString(R.string.pref_changelog)
        val notificationChannel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        val manager = notifications.manager.value
        // Channels are registered only on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.systemManager.createNotificationChannel(notificationChannel)
        }
        // show suspends here until the builder has run on Dispatchers.Main and returned the built
        // notification.
        val notification = withContext(Dispatchers.Main) {
            NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_niagara_outlined_niagara_river)
                setContentTitle(
                    context.getText(R.string.changelog_niagara_launcher_updated_message),
                )
                setContentText(context.getText(entry.titleRes))
                val iconRes = entry.iconRes
                // An iconRes of 0 means the entry has no picture, so the big-picture style is
                // skipped.
                if (iconRes != 0) {
                    val style = NotificationCompat.BigPictureStyle()
                    // Passing null hides the large icon in the expanded view, so only the big
                    // picture shows there.
                    style.bigLargeIcon(null)
                    style.setSummaryText(null)
                    style.bigPicture(DrawableConverter.toBitmap(context.getCompatDrawable(iconRes)))
                    setStyle(style)
                }
                val colors = IconColors(
                    context.getColsafe(R.color.white),
                    context.getColsafe(R.color.niagara_lake),
                )
                val request = ImageRequest(context, entry.imageUrl, colors)
                // The render result can hold a null bitmap, in which case setLargeIcon(null)
                // leaves the notification without a large icon.
                var bitmap = IconRenderer.render(imageLoader.iconLoader(), request, null, 6).bitmap
                // Before API 27 the large icon is shrunk to the compat size limits
                if (bitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    val resources = context.resources
                    val maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
                    val maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
                    if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
                        // The smaller ratio keeps the aspect ratio. For example, a 400x200 bitmap
                        // with limits of 256x256 gives min(0.64, 1.28) = 0.64, which yields
                        // 256x128. max(1, ...) guards against a zero side.
                        val scale = min(
                            maxWidth.toDouble() / max(1, bitmap.width),
                            maxHeight.toDouble() / max(1, bitmap.height),
                        )
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            ceil(bitmap.width * scale).toInt(),
                            ceil(bitmap.height * scale).toInt(),
                            true,
                        )
                    }
                }
                setLargeIcon(bitmap)
                setAutoCancel(true)
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK,
                // so HomeActivity starts in a fresh task carrying the entry's version.
                val intent = Intent(context, HomeActivity::class.java).apply {
                    action = "dralalio.launcher.open_latest_changelog"
                    putExtra("changelog_version", entry.version)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // The immutable flag is added only when the feature flag is on; otherwise no
                // mutability flag is passed.
                val flags = if (FeatureFlags.immutableIntents) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    0
                }
                // Because request code 0 is reused, FLAG_CANCEL_CURRENT drops any earlier pending
                // intent, so a stale version extra is never delivered.
                val openIntent = PendingIntent.getActivity(context, 0, intent, flags or PendingIntent.FLAG_CANCEL_CURRENT)
                setContentIntent(openIntent)
                val dismissIntent = Intent(context, OwnNotificationDismissedReceiver::class.java).apply {
                    action = ACTION_NOTIFICATION_DISMISSED
                }
                // The dismiss receiver gets the broadcast when the notification is deleted.
                setDeleteIntent(
                    PendingIntent.getBroadcast(context, 0, dismissIntent, flags or PendingIntent.FLAG_CANCEL_CURRENT))
                // An ongoing notification is not swiped away by the user. It is cleared by a tap
                // through auto-cancel or by cancel.
                setOngoing(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setCategory(Notification.CATEGORY_RECOMMENDATION)
                setShowWhen(false)
                // The button reuses openIntent, so pressing it behaves exactly like tapping the
                // notification.
                addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_launch_24px,
                        context.getText(R.string.changelog_niagara_launcher_updated_button),
                        openIntent,
                    ),
                )
                setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                setColor(context.getColsafe(R.color.niagara_river))
            }.build()
        }
        manager.post(NOTIFICATION_ID, notification)
        // This runs only after the notification has been posted.
        PreferenceHost.Navigator.openFragment(analytics, "changelog_notification_sent")
    }

    override fun cancel() {
        // Uses a null tag with the same id that show posts under.
        notifications.manager.value.systemManager.cancel(null, NOTIFICATION_ID)
    }
}
