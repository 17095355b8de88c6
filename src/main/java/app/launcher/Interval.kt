package app.launcher

import android.content.ComponentName

/** An activity of one user that came to the front at startTime. */
class Interval(val startTime: Long, val duration: Long, val component: ComponentName, val user: Long) {
    /** The id of the stored app this activity is, or null when it is not stored. */
    fun resolveId(profile: ProfileManager): ItemId? =
        profile.findAppsByComponent(AppKey(component.packageName, user)).find { it.activity.component == component }?.id
}
