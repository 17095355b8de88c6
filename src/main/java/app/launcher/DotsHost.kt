package app.launcher

import android.media.session.MediaController
import android.view.View
import app.OnboardingManager

/** Notification dots as the rest of the launcher asks for them (NotificationDotsController). */
interface DotsHost {
    /** Told when an app's dot or the media state changes, and asked whether a chip matches a query. */
    interface Callback {
        fun onStateChanged(state: ListenerState.Callback)
        fun matches(item: ChipItem, query: CharSequence): Boolean
        /**
         * dotChanged separates a change of the dot itself from other updates to the group.
         */
        fun onDotUpdated(key: PackageUserKey, group: NotificationGroup, dotChanged: Boolean)
    }

    /** Told when the snapshot is ready and when the dots setting changes. */
    interface StateListener {
        fun onReady()
        fun onDotsChanged()
    }

    fun readDotsPreference(): Boolean
    fun matchesChip(item: ChipItem, query: CharSequence): Boolean
    /**
     * Pair with removeListener when the owner goes away.
     */
    fun addListener(listener: Callback)
    fun removeListener(listener: Callback)
    fun findItem(item: ActionContext): NotificationItem?
    fun getGroup(key: PackageUserKey): NotificationGroup?
    fun dismissItem(item: NotificationItem): Boolean
    fun findSiblingItem(item: NotificationItem): NotificationItem?
    fun canShowBadges(): Boolean
    fun registerMediaController(controller: MediaController): Boolean
    fun openBadgeSettings(anchor: View?)
    fun setDotsEnabledFlag(onboarding: OnboardingManager, enabled: Boolean)
    fun hasListenerPermission(): Boolean
    fun openNotificationAccessSettings()
    fun isListenerActive(): Boolean
    fun getDiagnostics(): NotificationDiagnostics?
    fun needsAccessRequest(): Boolean
    /**
     * Accepts null, which stops onReady and onDotsChanged from being heard.
     */
    fun setListener(listener: StateListener?)
    fun isDotsEnabled(): Boolean
    fun hasAnyListener(): Boolean
    fun isListenerRunning(): Boolean
    fun dismissDot(key: PackageUserKey)
}
