/*
 * Connects the notification listener service to the launcher views that draw notification dots.
 * Construction registers the object with the activity lifecycle hooks and with shared preferences.
 * onResume then attaches it to the listener's snapshot and state, and onPause detaches it again.
 * The dots preference gates getGroup, so while dots are off every dot lookup yields null. Snapshot
 * loads and changes to the dots preference push every group to the registered DotsHost.Callback
 * listeners, marked as changed.
 */
package app.launcher

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.session.MediaController
import android.provider.Settings
import android.view.View
import dralalio.launcher.notification.NotificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationDotsController(
    val context: Context,
    private val preferences: SharedPreferences,
    hooks: ActivityHooks,
    private val scope: CoroutineScope,
) : NotificationListener.Callback,
    SharedPreferences.OnSharedPreferenceChangeListener,
    LaunchObserver,
    DotsHost,
    SettingsRepository {
    /**
     * Callbacks that draw dots; every dot update and state change fans out to each of them in the
     * order they were added.
     */
    private val listeners = ArrayList<DotsHost.Callback>()
    private val repositoryListeners = ArrayList<SettingsRepository.Listener>()
    private var dotsEnabled = readDotsPreference()

    init {
        hooks.lifecycleCallbacks.addListener(this)
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Declared after dotsEnabled on purpose: isAccessMissing reads dotsEnabled, so initialising
     * this first would see the default false and always yield true.
     */
    private var accessMissing = isAccessMissing()
    private var dotsListener: DotsHost.StateListener? = null

    init {
        // Refreshes only when dots are enabled and permitted but the listener service is not
        // connected, the single case where isAccessMissing returns false.
        if (!accessMissing) {
            scope.launch {
                NotificationListener.refreshAccessState(this@NotificationDotsController)
            }
        }
    }

    override fun onStateChanged(state: ListenerState.Callback) {
        for (listener in listeners) listener.onStateChanged(state)
    }

    override fun onResume() {
        // Set before the instance check, so the static reference points here even when the service
        // is not yet connected.
        NotificationListener.dotsController = this
        val listener = NotificationListener.instance ?: return
        listener.snapshot.setCallback(this)
        val listenerState = listener.listenerState
        listenerState.controller = this
        // Deliver a state that arrived while no controller was attached.
        if (listenerState.hasPendingState) {
            onStateChanged(listenerState.pendingState)
            listenerState.hasPendingState = false
        }
        // Runs after the snapshot callback is set, so the refreshed data reaches onSnapshotLoaded
        // on this controller.
        listener.refreshSnapshot()
    }

    override fun onPause() {
        // Repository listeners hear about the pause before the listener references are cleared.
        repositoryListeners.forEach { it.onPause() }
        NotificationListener.dotsController = null
        val listener = NotificationListener.instance ?: return
        listener.snapshot.setCallback(null)
        val listenerState = listener.listenerState
        listenerState.controller = null
    }

    override fun readDotsPreference() = preferences.getBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", false)

    override fun matchesChip(item: ChipItem, query: CharSequence): Boolean {
        for (listener in listeners) {
            if (listener.matches(item, query)) return true
        }
        return false
    }

    override fun addListener(listener: DotsHost.Callback) {
        listeners.add(listener)
    }

    override fun onDotUpdated(key: PackageUserKey, group: NotificationGroup, dotChanged: Boolean) {
        for (listener in listeners) listener.onDotUpdated(key, group, dotChanged)
    }

    override fun findItem(item: ActionContext): NotificationItem? {
        if (item !is AppInfo) return null
        val group = getGroup(item.key)
        val primary = group?.primary
        // Only a primary item above level 1 counts: level 1 gives null, level 2 gives the item.
        if (primary == null || primary.priorityLevel <= 1) return null
        return primary
    }

    override fun getGroup(key: PackageUserKey): NotificationGroup? {
        // With dots disabled no group is ever returned, which also empties findItem and
        // findSiblingItem.
        if (!dotsEnabled) return null
        val snapshot = NotificationListener.instance?.snapshot
        if (snapshot == null) return null
        return snapshot.get(key)
    }

    override fun dismissItem(item: NotificationItem): Boolean {
        val listener = NotificationListener.instance
        if (listener == null) {
            ErrorReporter.error(IllegalStateException("Listener is null"), "Notification dots")
            return false
        }
        // Priority items go through the dismiss handler. If that handler is null nothing is
        // removed, yet the method still returns true.
        if (item.priority) {
            val removeHandler = listener.dismissHandler
            removeHandler?.removeItem(item, false)
        } else {
            try {
                // For a grouped item, the sibling found by the listener is cancelled before the
                // item itself.
                if (item.hasGroup() && item.groupKey != null) {
                    val sibling = listener.findGroupedItem(item)
                    if (sibling != null) listener.cancelNotification(sibling.key)
                }
                listener.cancelNotification(item.key)
            } catch (e: Exception) {
                listener.dismissFallback(item, null)
                ErrorReporter.error(e, "Notification dots")
            }
        }
        return true
    }

    override fun findSiblingItem(item: NotificationItem): NotificationItem? {
        val group = getGroup(item.userKey) ?: return null
        for (peer in group.items) {
            // A peer matches by identity, or when both the notification id and the key are equal.
            if (item === peer || (item.statusBarNotification.id == peer.statusBarNotification.id && item.key == peer.key)) return peer
        }
        return null
    }

    override fun canShowBadges(): Boolean {
        val supported = FeatureFlags.badgeSettingSupported
        // Without the badge setting, badges are always allowed. When the secure setting is absent,
        // it defaults to 1, which also allows them.
        if (!supported) return true
        val badging = Settings.Secure.getInt(context.contentResolver, "notification_badging", 1)
        return badging == 1
    }

    override fun registerMediaController(controller: MediaController): Boolean {
        val listener = NotificationListener.instance
        if (listener == null) {
            ErrorReporter.error(IllegalStateException("Listener is null"), "Notification dots")
            return false
        }
        val listenerState = listener.listenerState
        // Both lists are rebuilt with the new entry appended and assigned back to the state.
        listenerState.packageNames = listenerState.packageNames + controller.packageName
        listenerState.controllers = listenerState.controllers + controller
        controller.registerCallback(MediaSessionCallback(listenerState, controller))
        // Replays the last known state so the new controller is brought up to date at once.
        listenerState.notifyControllers(listenerState.lastState)
        return true
    }

    override fun openBadgeSettings(anchor: View?) {
        val intent = Intent("android.settings.NOTIFICATION_SETTINGS")
        StringUtils.putStringExtra(intent, "notification_badging")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        val sourceBounds = anchor?.let { ViewBounds.of(it) }
        intent.sourceBounds = sourceBounds
        // The fallback options are used whenever makeOptions returns null.
        val bundle = ActivityOptionsHelper.makeOptions(anchor)
            ?: ActivityOptionsHelper.fallbackOptions(context)
        try {
            context.startActivity(intent, bundle)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.showStartError(context)
        } catch (e: Exception) {
            ErrorReporter.logError(context, e)
        }
    }

    override fun setDotsEnabledFlag(onboarding: app.OnboardingManager, enabled: Boolean) {
        PreferenceWriter.putBoolean(preferences, "dralalio.launcher.key.NOTIFICATION_DOTS", enabled)
        // The onboarding flag is set whether dots are being enabled or disabled.
        onboarding.setFlag(true, 16L)
    }

    override fun onSnapshotLoaded(snapshot: NotificationSnapshot) {
        // Setting this to true lets needsAccessRequest recheck the real state the next time it is
        // called.
        accessMissing = true
        updateVisibleDots(snapshot)
        dotsListener?.onReady()
    }

    override fun removeListener(listener: DotsHost.Callback) {
        listeners.remove(listener)
    }

    override fun hasListenerPermission(): Boolean {
        return SettingsGate.isComponentEnabled(
            context,
            NotificationListener::class.java,
            "enabled_notification_listeners",
        )
    }

    override fun openNotificationAccessSettings() {
        val listenerComponent = ComponentName(context, NotificationListener::class.java)
        val useDetailSettings = FeatureFlags.detailSettingsEnabled
        val action = if (useDetailSettings) {
            Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS
        } else {
            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
        }
        val intent = Intent(action)
        StringUtils.applyOption(intent, true)
        // The detail screen receives the component through the platform extra; the general screen
        // receives it through StringUtils instead.
        if (useDetailSettings) {
            intent.putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, listenerComponent.flattenToString())
        } else {
            StringUtils.putStringExtra(intent, listenerComponent.flattenToString())
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        intent.sourceBounds = null
        val bundle = ActivityOptionsHelper.makeOptions(null)
            ?: ActivityOptionsHelper.fallbackOptions(context)
        try {
            context.startActivity(intent, bundle)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.showStartError(context)
        } catch (e: Exception) {
            ErrorReporter.logError(context, e)
        }
    }

    override fun isListenerActive(): Boolean {
        val instance = NotificationListener.instance
        if (instance == null) return false
        // Even with a connected service, this reports false when the listener permission is
        // missing.
        return hasListenerPermission()
    }

    override fun getDiagnostics(): NotificationDiagnostics? {
        val listener = NotificationListener.instance
        if (listener == null) return null
        return NotificationDiagnostics(context, listener)
    }

    override fun needsAccessRequest(): Boolean {
        // Returns true only when the cached flag is true and a fresh check returns false. For
        // example, after a snapshot load sets the flag, dots that are enabled and permitted with
        // the service disconnected give true.
        if (!accessMissing) return false
        return !isAccessMissing()
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // Other keys are ignored, and so is a null key.
        if ("dralalio.launcher.key.NOTIFICATION_DOTS" != key) return
        // Must run before isAccessMissing below, which reads dotsEnabled.
        dotsEnabled = readDotsPreference()
        dotsListener?.onDotsChanged()
        accessMissing = isAccessMissing()
        if (!accessMissing) {
            scope.launch {
                NotificationListener.refreshAccessState(this@NotificationDotsController)
            }
        }
        val snapshot = NotificationListener.instance?.snapshot
        // Pushes every group again so that views redraw for the new setting.
        if (snapshot != null) updateVisibleDots(snapshot)
    }

    override fun setListener(listener: DotsHost.StateListener?) {
        dotsListener = listener
    }

    override fun isDotsEnabled(): Boolean = dotsEnabled

    override fun registerListener(listener: SettingsRepository.Listener) {
        repositoryListeners.add(listener)
    }

    /** Notification access is granted to the listener service. */
    override fun isNotificationsEnabled(): Boolean = hasListenerPermission()

    /** Access is granted but the listener service is not connected. */
    override fun isListenerBroken(): Boolean = hasListenerPermission() && NotificationListener.instance == null

    override fun hasNotificationAccess(): Boolean = hasListenerPermission()

    // False only while dots are enabled and permitted but the listener service is not connected.
    fun isAccessMissing(): Boolean {
        if (NotificationListener.instance != null) return true
        if (!dotsEnabled) return true
        // Example: dots enabled, no connected instance and permission granted gives false; without
        // the permission it gives true.
        return !hasListenerPermission()
    }

    override fun hasAnyListener(): Boolean {
        if (NotificationListener.instance != null) return true
        return hasListenerPermission()
    }

    override fun isListenerRunning(): Boolean {
        val listener = NotificationListener.instance
        if (listener == null) return false
        // Returning true also asks the listener to rebind as a side effect.
        listener.requestRebind()
        return true
    }

    override fun dismissDot(key: PackageUserKey) {
        // Runs on the controller's scope. If no listener instance exists when the coroutine runs,
        // it does nothing.
        scope.launch {
            NotificationListener.instance?.dismissNotification(key)
        }
    }

    fun updateVisibleDots(snapshot: NotificationSnapshot) {
        // Every group in the snapshot is sent to every callback with dotChanged true, whether or
        // not it actually changed.
        for ((key, group) in snapshot) {
            for (listener in listeners) listener.onDotUpdated(key, group, true)
        }
    }

    companion object
}
