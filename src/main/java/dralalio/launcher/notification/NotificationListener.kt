package dralalio.launcher.notification

import android.app.RemoteInput
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.launcher.ChannelInfo
import app.launcher.ChipActionHandler
import app.launcher.ChipItem
import app.launcher.ErrorReporter
import app.launcher.ListenerState
import app.launcher.NotificationDotsController
import app.launcher.NotificationGroup
import app.launcher.NotificationItem
import app.launcher.NotificationSnapshot
import app.launcher.NotificationSetupHost
import app.launcher.PackageUserKey
import app.launcher.SilentNotificationSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The notification listener the system binds once notification access is granted. It keeps the
 * active notifications grouped by app (the snapshot the dots are drawn from) and sends the
 * replies typed or chosen in an app's popup.
 */
class NotificationListener : NotificationListenerService(), ChipActionHandler {
    /** Told of every app whose dot changes and of each reload. */
    interface Callback {
        fun onStateChanged(state: ListenerState.Callback)
        fun onDotUpdated(key: PackageUserKey, group: NotificationGroup, dotChanged: Boolean)
        fun onSnapshotLoaded(snapshot: NotificationSnapshot)
    }

    /** Removes the launcher's own batched items, which the system does not hold. */
    interface DismissHandler {
        fun removeItem(item: NotificationItem, notify: Boolean)
    }

    /**
     * Reloaded in full from the active notifications on every change.
     */
    val snapshot = NotificationSnapshot()
    val listenerState = ListenerState()
    /**
     * Null until set from outside this class.
     */
    var dismissHandler: DismissHandler? = null
    var pendingJob: Job? = null

    /** Keys dismissed while the system could not cancel them; left out of the snapshot. */
    private val hiddenKeys = HashSet<String>()

    override fun onListenerConnected() {
        super.onListenerConnected()
        // Set before the first refresh, so instance is non-null whenever refreshAccessState runs
        // after connecting.
        instance = this
        // With no home screen in front, the snapshot loads with no callback.
        dotsController?.let { snapshot.setCallback(it); listenerState.controller = it }
        refreshSnapshot()
        // Once connected, the silent notifications are batched (asking for POST_NOTIFICATIONS on Android 13+),
        // with the objects of the running program (started by the home screen), like the dots above.
        val koin = GlobalContext.getOrNull() ?: return
        // Runs in the Koin scope, so it outlives this call. The Handler posts to the main thread.
        koin.get<CoroutineScope>().launch { SilentNotificationSetup(this@NotificationListener, NotificationSetupHost(koin.get(), Handler(mainLooper), koin.get()))() }
    }

    override fun onListenerDisconnected() {
        // Cleared before super, so refreshAccessState then asks for a rebind.
        instance = null
        super.onListenerDisconnected()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        // A posted key shows again even if it was hidden. A null sbn removes nothing.
        hiddenKeys.remove(sbn?.key)
        refreshSnapshot()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        refreshSnapshot()
    }

    override fun onNotificationRankingUpdate(rankingMap: RankingMap?) {
        refreshSnapshot()
    }

    /** Reads the active notifications again and reloads the snapshot from them. */
    fun refreshSnapshot() {
        val active = try {
            activeNotifications ?: emptyArray()
        } catch (e: Exception) {
            // Not bound (any more): nothing to show.
            emptyArray()
        }
        // One Ranking is reused: getRanking fills it, and its channel is read before the next
        // fill.
        val ranking = Ranking()
        // Without a ranking map, every item gets a null channel.
        val rankingMap = try { currentRanking } catch (e: Exception) { null }
        // Hidden keys are left out here, not removed from the system.
        val items = active.filter { it.key !in hiddenKeys }.map { sbn ->
            val channel = if (rankingMap != null && rankingMap.getRanking(sbn.key, ranking)) ranking.channel else null
            NotificationItem(this, sbn, ChannelInfo.of(this, sbn.notification, channel), false, 0)
        }
        snapshot.load(items)
    }

    /** The summary of the group [item] belongs to, among its app's notifications. */
    fun findGroupedItem(item: NotificationItem): NotificationItem? {
        val group = snapshot[item.userKey] ?: return null
        // Skips the item itself by identity and returns the first grouped item with the same group
        // key. An app missing from the snapshot gives null.
        return group.items.firstOrNull { it !== item && it.hasGroup() && it.groupKey == item.groupKey }
    }

    /** Hides an item the system refused to cancel, until it is posted again. */
    fun dismissFallback(item: NotificationItem, reason: Int?) {
        // The key stays hidden until a notification with the same key is posted again.
        hiddenKeys.add(item.key)
        refreshSnapshot()
    }

    /** Asks the system to bind this listener again. */
    fun requestRebind() {
        requestRebind(ComponentName(this, NotificationListener::class.java))
    }

    /** Clears an app's dot: cancels its notifications that can be dismissed. */
    suspend fun dismissNotification(key: PackageUserKey) {
        val group = snapshot[key] ?: return
        for (item in group.items) {
            // Items that cannot be dismissed are left in place.
            if (item.isDismissible) cancelNotification(item.key)
        }
    }

    /** Cancels a dismissed or opened notification; false when the system refuses. */
    fun onDismissed(item: NotificationItem): Boolean {
        return try {
            cancelNotification(item.key)
            true
        } catch (e: Exception) {
            // Any exception hides the item locally and reports it.
            dismissFallback(item, item.removeReason)
            ErrorReporter.error(e, "Notification dismiss")
            false
        }
    }

    /** Sends [text] as the reply of the chip's notification, through its RemoteInput. */
    override fun onChipClicked(chip: ChipItem, text: CharSequence) {
        sendReply(this, chip, text)
    }

    companion object {
        /** The connected listener, or null while the system has not bound one. */
        @JvmStatic
        var instance: NotificationListener? = null

        /** The dots controller of the home screen while it is in front. */
        @JvmStatic
        var dotsController: NotificationDotsController? = null

        /** Dots are on and allowed but no listener is connected: ask the system to bind it again. */
        suspend fun refreshAccessState(controller: NotificationDotsController) {
            // Both conditions must hold: no listener is bound, and permission is granted.
            if (instance == null && controller.hasListenerPermission()) {
                NotificationListenerService.requestRebind(ComponentName(controller.context, NotificationListener::class.java))
            }
        }

        /** Fills the reply into the action's RemoteInput and fires the action's intent. */
        @JvmStatic
        fun sendReply(context: Context, chip: ChipItem, text: CharSequence): Boolean {
            // This intent carries only the flag and the reply. send fills them into the action's
            // own intent.
            val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val results = Bundle()
            // The key is the RemoteInput's resultKey, which the app reads the reply under.
            results.putCharSequence(chip.remoteInput.resultKey, text)
            RemoteInput.addResultsToIntent(chip.action.remoteInputs, intent, results)
            return try {
                chip.pendingIntent.send(context, 0, intent)
                true
            } catch (e: Exception) {
                // A failed send is reported and returns false; it is not retried.
                ErrorReporter.error(e, "Notification reply")
                false
            }
        }
    }
}
