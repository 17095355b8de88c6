package app.launcher

import android.content.ComponentName

/** A launcher activity's component in one user profile (serial number). */
data class ComponentKey(val component: ComponentName, val user: Long)
